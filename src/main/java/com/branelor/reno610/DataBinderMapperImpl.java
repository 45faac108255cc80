/*
 * Maps a layout resource id and its inflated root view to the generated binding class for that
 * layout, and maps a root tag string back to its layout id. The static block fills two tables when
 * the class is loaded: layoutIds turns each of the 63 R.layout ids into a case number from 1 to
 * 63, and tagToLayoutId turns each root tag into its R.layout id. getDataBinder looks up the case
 * number, checks that the root view's tag is the exact string its layout expects, and builds the
 * binding. Layouts missing from the tables give null or 0, which tells the caller the layout is
 * not handled here.
 */
package com.branelor.reno610;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.binding.LoginBindingImpl;
import databinding.MainActivityBindingImpl;
import databinding.SectionsMenuFragmentBindingImpl;
import databinding.SectionsMenuItemBindingImpl;

/**
 * Resolves the binding classes of the app module's layouts by their root tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not one of these layouts". Giving a layout the number 0 would make
     * it unreachable.
     */
    private static final int LAYOUT_MAINACTIVITY = 1;

    /**
     * These numbers only choose a switch case in getDataBinder; they are not resource ids. Passing
     * a case number such as 2 as layoutId finds no entry and returns null. Only the real R.layout
     * id works.
     */
    private static final int LAYOUT_SECTIONSMENUFRAGMENT = 2;

    private static final int LAYOUT_SECTIONSMENUITEM = 3;

    /**
     * Each number must stay unique. Adding a layout takes a new number, a layoutIds entry, a tag
     * entry and a switch case. Without the layoutIds entry the layout returns null, and without
     * the case it also reaches the final null.
     */
    private static final int LAYOUT_LOGINFRAGMENT = 4;

    private static final int LAYOUT_SCHOOLSMENUFRAGMENT = 5;

    private static final int LAYOUT_SCHOOLSMENUITEM = 6;

    private static final int LAYOUT_SCHOOLSMENUSUBSCRIBEITEM = 7;

    private static final int LAYOUT_SETTINGSFRAGMENT = 8;

    /**
     * fragment_notifications is the layout NotificationsFragment returns from getLayoutResId, and
     * its case builds notificationsbinding.FragmentNotificationsBinding, the binding type that
     * fragment is declared with.
     */
    private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 9;

    private static final int LAYOUT_NOTIFICATIONSLISTITEM = 10;

    private static final int LAYOUT_HOMEFRAGMENT = 11;

    private static final int LAYOUT_CLASSESMENUFRAGMENT = 12;

    private static final int LAYOUT_CLASSESMENUITEM = 13;

    private static final int LAYOUT_CLASSSECTIONMENUFRAGMENT = 14;

    private static final int LAYOUT_CLASSSECTIONMENUITEM = 15;

    /**
     * Assignments take 16 and 17. A list screen and its row are numbered side by side here, but
     * the order carries no meaning; only uniqueness matters.
     */
    private static final int LAYOUT_ASSIGNMENTSLISTFRAGMENT = 16;

    private static final int LAYOUT_ASSIGNMENTLISTITEM = 17;

    private static final int LAYOUT_STREAMFRAGMENT = 18;

    private static final int LAYOUT_STREAMSLISTITEM = 19;

    /**
     * pages_fragment is PagesFragment's layout, and case 20 builds
     * pageslayout.PagesFragmentBinding, the type that fragment is declared with.
     */
    private static final int LAYOUT_PAGESFRAGMENT = 20;

    private static final int LAYOUT_DININGFRAGMENT = 21;

    private static final int LAYOUT_DININGLISTITEM = 22;

    private static final int LAYOUT_CALENDARDAYITEM = 23;

    private static final int LAYOUT_CALENDARVIEW = 24;

    private static final int LAYOUT_EVENTSLISTITEM = 25;

    private static final int LAYOUT_FILTERSDIALOG = 26;

    private static final int LAYOUT_FILTERSDIALOGITEM = 27;

    private static final int LAYOUT_EVENTSFRAGMENT = 28;

    private static final int LAYOUT_ATHLETICSFRAGMENT = 29;

    private static final int LAYOUT_ATHLETICSLISTITEM = 30;

    /**
     * 31 is StaffFragment's layout and 32 is the row layout that StaffListAdapter inflates for
     * each member.
     */
    private static final int LAYOUT_STAFFFRAGMENT = 31;

    private static final int LAYOUT_STAFFLISTITEM = 32;

    private static final int LAYOUT_STAFFDETAILBOTTOMSHEET = 33;

    private static final int LAYOUT_STAFFDETAILBUTTON = 34;

    private static final int LAYOUT_FRAGMENTDOCUMENTS = 35;

    private static final int LAYOUT_FOLDERROW = 36;

    private static final int LAYOUT_DOCUMENTROW = 37;

    /**
     * news_fragment is NewsFragment's layout, and case 38 builds
     * app.databinding.NewsFragmentBinding, the type that fragment is declared with.
     */
    private static final int LAYOUT_NEWSFRAGMENT = 38;

    private static final int LAYOUT_NEWSLISTITEM = 39;

    private static final int LAYOUT_COMBINEDFEEDFRAGMENT = 40;

    private static final int LAYOUT_LIVEFEEDLISTITEM = 41;

    private static final int LAYOUT_FORMSV2FRAGMENT = 42;

    private static final int LAYOUT_FORMSFRAGMENT = 43;

    private static final int LAYOUT_FORMV2DETAILSFRAGMENT = 44;

    private static final int LAYOUT_SUBMITASSIGNMENTFRAGMENT = 45;

    private static final int LAYOUT_DIALOGMEDIAINPUT = 46;

    private static final int LAYOUT_INSERTLINKDIALOGFRAGMENT = 47;

    private static final int LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT = 48;

    private static final int LAYOUT_IMAGEEDITORACTIVITY = 49;

    private static final int LAYOUT_EMPTYPOSITIONITEM = 50;

    private static final int LAYOUT_IMAGEITEM = 51;

    /**
     * Numbers 52 to 63 cover the message screens. Their cases build classes from
     * messages.list.databinding for the list and from app.databinding2 for the thread, its members
     * and its attachments.
     */
    private static final int LAYOUT_MESSAGESLISTFRAGMENT = 52;

    private static final int LAYOUT_MESSAGESLISTITEM = 53;

    private static final int LAYOUT_MESSAGESLISTGROUPITEM = 54;

    private static final int LAYOUT_MESSAGESTHREADFRAGMENT = 55;

    private static final int LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT = 56;

    private static final int LAYOUT_IMAGEATTACHMENTLISTITEM = 57;

    private static final int LAYOUT_DOCUMENTATTACHMENTLISTITEM = 58;

    private static final int LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG = 59;

    private static final int LAYOUT_ATTACHMENTITEM = 60;

    private static final int LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT = 61;

    private static final int LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM = 62;

    /**
     * 63 is the highest case number, which matches the 63 layoutIds entries, the 63 tag entries
     * and the 63 switch cases below.
     */
    private static final int LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM = 63;

    /**
     * Keys are R.layout ids and values are the case numbers above. The class fills it only in the
     * static block, and its methods only read it. A second put with the same key would replace the
     * earlier value.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(63);

    /**
     * Keys are root tags of the form "layout/<layout name>_0" and values are R.layout ids; only
     * getLayoutId reads it. It ends up with 63 entries. The 45 is only a starting capacity, since
     * a HashMap grows as entries are added.
     */
    private static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(45);

    static {
        // The first three layouts get only their layoutIds entries here, and their tags go in at
        // the end of the block. The order of puts does not matter, because both maps are complete
        // before any method can run.
        layoutIds.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        layoutIds.put(R.layout.sections_menu_fragment, LAYOUT_SECTIONSMENUFRAGMENT);
        layoutIds.put(R.layout.sections_menu_item, LAYOUT_SECTIONSMENUITEM);
        layoutIds.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        // From login onward each layout adds its two entries side by side: the id goes to its case
        // number, and the tag goes back to the id.
        tagToLayoutId.put("layout/login_fragment_0", R.layout.login_fragment);
        layoutIds.put(R.layout.schools_menu_fragment, LAYOUT_SCHOOLSMENUFRAGMENT);
        tagToLayoutId.put("layout/schools_menu_fragment_0", R.layout.schools_menu_fragment);
        layoutIds.put(R.layout.schools_menu_item, LAYOUT_SCHOOLSMENUITEM);
        tagToLayoutId.put("layout/schools_menu_item_0", R.layout.schools_menu_item);
        layoutIds.put(R.layout.schools_menu_subscribe_item, LAYOUT_SCHOOLSMENUSUBSCRIBEITEM);
        tagToLayoutId.put("layout/schools_menu_subscribe_item_0", R.layout.schools_menu_subscribe_item);
        layoutIds.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
        tagToLayoutId.put("layout/settings_fragment_0", R.layout.settings_fragment);
        layoutIds.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
        tagToLayoutId.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
        layoutIds.put(R.layout.notifications_list_item, LAYOUT_NOTIFICATIONSLISTITEM);
        tagToLayoutId.put("layout/notifications_list_item_0", R.layout.notifications_list_item);
        layoutIds.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
        tagToLayoutId.put("layout/home_fragment_0", R.layout.home_fragment);
        layoutIds.put(R.layout.classes_menu_fragment, LAYOUT_CLASSESMENUFRAGMENT);
        tagToLayoutId.put("layout/classes_menu_fragment_0", R.layout.classes_menu_fragment);
        layoutIds.put(R.layout.classes_menu_item, LAYOUT_CLASSESMENUITEM);
        tagToLayoutId.put("layout/classes_menu_item_0", R.layout.classes_menu_item);
        layoutIds.put(R.layout.class_section_menu_fragment, LAYOUT_CLASSSECTIONMENUFRAGMENT);
        tagToLayoutId.put("layout/class_section_menu_fragment_0", R.layout.class_section_menu_fragment);
        layoutIds.put(R.layout.class_section_menu_item, LAYOUT_CLASSSECTIONMENUITEM);
        tagToLayoutId.put("layout/class_section_menu_item_0", R.layout.class_section_menu_item);
        layoutIds.put(R.layout.assignments_list_fragment, LAYOUT_ASSIGNMENTSLISTFRAGMENT);
        tagToLayoutId.put("layout/assignments_list_fragment_0", R.layout.assignments_list_fragment);
        layoutIds.put(R.layout.assignment_list_item, LAYOUT_ASSIGNMENTLISTITEM);
        tagToLayoutId.put("layout/assignment_list_item_0", R.layout.assignment_list_item);
        layoutIds.put(R.layout.stream_fragment, LAYOUT_STREAMFRAGMENT);
        tagToLayoutId.put("layout/stream_fragment_0", R.layout.stream_fragment);
        layoutIds.put(R.layout.streams_list_item, LAYOUT_STREAMSLISTITEM);
        tagToLayoutId.put("layout/streams_list_item_0", R.layout.streams_list_item);
        layoutIds.put(R.layout.pages_fragment, LAYOUT_PAGESFRAGMENT);
        tagToLayoutId.put("layout/pages_fragment_0", R.layout.pages_fragment);
        layoutIds.put(R.layout.dining_fragment, LAYOUT_DININGFRAGMENT);
        tagToLayoutId.put("layout/dining_fragment_0", R.layout.dining_fragment);
        layoutIds.put(R.layout.dining_list_item, LAYOUT_DININGLISTITEM);
        tagToLayoutId.put("layout/dining_list_item_0", R.layout.dining_list_item);
        layoutIds.put(R.layout.calendar_day_item, LAYOUT_CALENDARDAYITEM);
        tagToLayoutId.put("layout/calendar_day_item_0", R.layout.calendar_day_item);
        layoutIds.put(R.layout.calendar_view, LAYOUT_CALENDARVIEW);
        tagToLayoutId.put("layout/calendar_view_0", R.layout.calendar_view);
        layoutIds.put(R.layout.events_list_item, LAYOUT_EVENTSLISTITEM);
        tagToLayoutId.put("layout/events_list_item_0", R.layout.events_list_item);
        layoutIds.put(R.layout.filters_dialog, LAYOUT_FILTERSDIALOG);
        tagToLayoutId.put("layout/filters_dialog_0", R.layout.filters_dialog);
        layoutIds.put(R.layout.filters_dialog_item, LAYOUT_FILTERSDIALOGITEM);
        tagToLayoutId.put("layout/filters_dialog_item_0", R.layout.filters_dialog_item);
        layoutIds.put(R.layout.events_fragment, LAYOUT_EVENTSFRAGMENT);
        tagToLayoutId.put("layout/events_fragment_0", R.layout.events_fragment);
        layoutIds.put(R.layout.athletics_fragment, LAYOUT_ATHLETICSFRAGMENT);
        tagToLayoutId.put("layout/athletics_fragment_0", R.layout.athletics_fragment);
        layoutIds.put(R.layout.athletics_list_item, LAYOUT_ATHLETICSLISTITEM);
        tagToLayoutId.put("layout/athletics_list_item_0", R.layout.athletics_list_item);
        layoutIds.put(R.layout.staff_fragment, LAYOUT_STAFFFRAGMENT);
        tagToLayoutId.put("layout/staff_fragment_0", R.layout.staff_fragment);
        layoutIds.put(R.layout.staff_list_item, LAYOUT_STAFFLISTITEM);
        tagToLayoutId.put("layout/staff_list_item_0", R.layout.staff_list_item);
        layoutIds.put(R.layout.staff_detail_bottom_sheet, LAYOUT_STAFFDETAILBOTTOMSHEET);
        tagToLayoutId.put("layout/staff_detail_bottom_sheet_0", R.layout.staff_detail_bottom_sheet);
        layoutIds.put(R.layout.staff_detail_button, LAYOUT_STAFFDETAILBUTTON);
        tagToLayoutId.put("layout/staff_detail_button_0", R.layout.staff_detail_button);
        layoutIds.put(R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
        tagToLayoutId.put("layout/fragment_documents_0", R.layout.fragment_documents);
        layoutIds.put(R.layout.folder_row, LAYOUT_FOLDERROW);
        tagToLayoutId.put("layout/folder_row_0", R.layout.folder_row);
        layoutIds.put(R.layout.document_row, LAYOUT_DOCUMENTROW);
        tagToLayoutId.put("layout/document_row_0", R.layout.document_row);
        // Example: R.layout.news_fragment maps to 38, and "layout/news_fragment_0" maps to
        // R.layout.news_fragment, so the two tables connect a tag back to its case.
        layoutIds.put(R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
        tagToLayoutId.put("layout/news_fragment_0", R.layout.news_fragment);
        layoutIds.put(R.layout.news_list_item, LAYOUT_NEWSLISTITEM);
        tagToLayoutId.put("layout/news_list_item_0", R.layout.news_list_item);
        layoutIds.put(R.layout.combined_feed_fragment, LAYOUT_COMBINEDFEEDFRAGMENT);
        tagToLayoutId.put("layout/combined_feed_fragment_0", R.layout.combined_feed_fragment);
        layoutIds.put(R.layout.live_feed_list_item, LAYOUT_LIVEFEEDLISTITEM);
        tagToLayoutId.put("layout/live_feed_list_item_0", R.layout.live_feed_list_item);
        layoutIds.put(R.layout.forms_v2_fragment, LAYOUT_FORMSV2FRAGMENT);
        tagToLayoutId.put("layout/forms_v2_fragment_0", R.layout.forms_v2_fragment);
        layoutIds.put(R.layout.forms_fragment, LAYOUT_FORMSFRAGMENT);
        tagToLayoutId.put("layout/forms_fragment_0", R.layout.forms_fragment);
        layoutIds.put(R.layout.form_v2_details_fragment, LAYOUT_FORMV2DETAILSFRAGMENT);
        tagToLayoutId.put("layout/form_v2_details_fragment_0", R.layout.form_v2_details_fragment);
        layoutIds.put(R.layout.submit_assignment_fragment, LAYOUT_SUBMITASSIGNMENTFRAGMENT);
        tagToLayoutId.put("layout/submit_assignment_fragment_0", R.layout.submit_assignment_fragment);
        layoutIds.put(R.layout.dialog_media_input, LAYOUT_DIALOGMEDIAINPUT);
        tagToLayoutId.put("layout/dialog_media_input_0", R.layout.dialog_media_input);
        layoutIds.put(R.layout.insert_link_dialog_fragment, LAYOUT_INSERTLINKDIALOGFRAGMENT);
        tagToLayoutId.put("layout/insert_link_dialog_fragment_0", R.layout.insert_link_dialog_fragment);
        layoutIds.put(R.layout.google_drive_link_dialog_fragment, LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT);
        tagToLayoutId.put("layout/google_drive_link_dialog_fragment_0", R.layout.google_drive_link_dialog_fragment);
        layoutIds.put(R.layout.image_editor_activity, LAYOUT_IMAGEEDITORACTIVITY);
        tagToLayoutId.put("layout/image_editor_activity_0", R.layout.image_editor_activity);
        layoutIds.put(R.layout.empty_position_item, LAYOUT_EMPTYPOSITIONITEM);
        tagToLayoutId.put("layout/empty_position_item_0", R.layout.empty_position_item);
        layoutIds.put(R.layout.image_item, LAYOUT_IMAGEITEM);
        tagToLayoutId.put("layout/image_item_0", R.layout.image_item);
        layoutIds.put(R.layout.messages_list_fragment, LAYOUT_MESSAGESLISTFRAGMENT);
        tagToLayoutId.put("layout/messages_list_fragment_0", R.layout.messages_list_fragment);
        layoutIds.put(R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
        tagToLayoutId.put("layout/messages_list_item_0", R.layout.messages_list_item);
        layoutIds.put(R.layout.messages_list_group_item, LAYOUT_MESSAGESLISTGROUPITEM);
        tagToLayoutId.put("layout/messages_list_group_item_0", R.layout.messages_list_group_item);
        layoutIds.put(R.layout.messages_thread_fragment, LAYOUT_MESSAGESTHREADFRAGMENT);
        tagToLayoutId.put("layout/messages_thread_fragment_0", R.layout.messages_thread_fragment);
        layoutIds.put(R.layout.messages_thread_members_fragment, LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT);
        tagToLayoutId.put("layout/messages_thread_members_fragment_0", R.layout.messages_thread_members_fragment);
        layoutIds.put(R.layout.image_attachment_list_item, LAYOUT_IMAGEATTACHMENTLISTITEM);
        tagToLayoutId.put("layout/image_attachment_list_item_0", R.layout.image_attachment_list_item);
        layoutIds.put(R.layout.document_attachment_list_item, LAYOUT_DOCUMENTATTACHMENTLISTITEM);
        tagToLayoutId.put("layout/document_attachment_list_item_0", R.layout.document_attachment_list_item);
        layoutIds.put(R.layout.message_failed_bottom_sheet_dialog, LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG);
        tagToLayoutId.put("layout/message_failed_bottom_sheet_dialog_0", R.layout.message_failed_bottom_sheet_dialog);
        layoutIds.put(R.layout.attachment_item, LAYOUT_ATTACHMENTITEM);
        tagToLayoutId.put("layout/attachment_item_0", R.layout.attachment_item);
        layoutIds.put(R.layout.messages_thread_attachments_fragment, LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT);
        tagToLayoutId.put("layout/messages_thread_attachments_fragment_0", R.layout.messages_thread_attachments_fragment);
        layoutIds.put(R.layout.message_image_attachment_list_item, LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM);
        tagToLayoutId.put("layout/message_image_attachment_list_item_0", R.layout.message_image_attachment_list_item);
        layoutIds.put(R.layout.message_document_attachment_list_item, LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM);
        tagToLayoutId.put("layout/message_document_attachment_list_item_0", R.layout.message_document_attachment_list_item);
        // Tags for main_activity, sections_menu_fragment and sections_menu_item, whose id entries
        // were added at the start. Without these lines getLayoutId would return 0 for those three
        // layouts.
        tagToLayoutId.put("layout/main_activity_0", R.layout.main_activity);
        tagToLayoutId.put("layout/sections_menu_fragment_0", R.layout.sections_menu_fragment);
        tagToLayoutId.put("layout/sections_menu_item_0", R.layout.sections_menu_item);
    }

    /**
     * Example: R.layout.staff_fragment gives case 31. A root tag of "layout/staff_fragment_0" then
     * yields a new app.databinding.StaffFragmentBinding built over the view with the given
     * component. Any other tag throws IllegalArgumentException. An id that is not in layoutIds
     * gives 0 and so returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returns 0 when layoutId is not a key, because 0 is SparseIntArray's default value.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only layouts in this table go further. Any other id goes straight to the final return
        // null, so a mapper can be asked about any layout.
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an unknown layout whose root has no tag
            // still returns null instead of throwing.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag cannot be matched to a binding, so it fails
                // here, before the switch is reached.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with its own layout's exact string using equals, so a tag
            // that is not a String also fails. A match returns a new binding, and a mismatch
            // throws an exception naming the layout and the tag received. No case falls through to
            // the next one.
            switch (localizedLayoutId) {
                case LAYOUT_MAINACTIVITY:
                    if ("layout/main_activity_0".equals(tag)) {
                        // main_activity's binding comes from the imported databinding package,
                        // like the two sections menu layouts that follow.
                        return new MainActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                case LAYOUT_SECTIONSMENUFRAGMENT:
                    if ("layout/sections_menu_fragment_0".equals(tag)) {
                        return new SectionsMenuFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sections_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_SECTIONSMENUITEM:
                    if ("layout/sections_menu_item_0".equals(tag)) {
                        return new SectionsMenuItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sections_menu_item is invalid. Received: " + tag);
                case LAYOUT_LOGINFRAGMENT:
                    if ("layout/login_fragment_0".equals(tag)) {
                        // login_fragment builds LoginBindingImpl, whose class name does not follow
                        // the layout name. Searching for the binding by the layout's name will not
                        // find it.
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUFRAGMENT:
                    if ("layout/schools_menu_fragment_0".equals(tag)) {
                        // From this case on, most classes are written with their full package
                        // name. The packages vary from case to case, so each case must name the
                        // class generated for its own layout.
                        return new app.databinding.SchoolsMenuFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUITEM:
                    if ("layout/schools_menu_item_0".equals(tag)) {
                        return new app.databinding.SchoolsMenuItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_item is invalid. Received: " + tag);
                case LAYOUT_SCHOOLSMENUSUBSCRIBEITEM:
                    if ("layout/schools_menu_subscribe_item_0".equals(tag)) {
                        return new app.databinding.SchoolsMenuSubscribeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for schools_menu_subscribe_item is invalid. Received: " + tag);
                case LAYOUT_SETTINGSFRAGMENT:
                    if ("layout/settings_fragment_0".equals(tag)) {
                        // settings_fragment builds settings2.SettingsBindingImpl. As with login,
                        // the class name differs from the layout name.
                        return new settings2.SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNOTIFICATIONS:
                    if ("layout/fragment_notifications_0".equals(tag)) {
                        // Notifications screen. The tag must be "layout/fragment_notifications_0"
                        // exactly; a tag such as "layout/fragment_notifications_1" throws here.
                        return new notificationsbinding.FragmentNotificationsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
                case LAYOUT_NOTIFICATIONSLISTITEM:
                    if ("layout/notifications_list_item_0".equals(tag)) {
                        return new app.databinding.NotificationsListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
                case LAYOUT_HOMEFRAGMENT:
                    if ("layout/home_fragment_0".equals(tag)) {
                        return new app.databinding.HomeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
                case LAYOUT_CLASSESMENUFRAGMENT:
                    if ("layout/classes_menu_fragment_0".equals(tag)) {
                        return new app.databinding.ClassesMenuFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for classes_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_CLASSESMENUITEM:
                    if ("layout/classes_menu_item_0".equals(tag)) {
                        return new app.databinding.ClassesMenuItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for classes_menu_item is invalid. Received: " + tag);
                case LAYOUT_CLASSSECTIONMENUFRAGMENT:
                    if ("layout/class_section_menu_fragment_0".equals(tag)) {
                        return new app.databinding.ClassSectionMenuFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for class_section_menu_fragment is invalid. Received: " + tag);
                case LAYOUT_CLASSSECTIONMENUITEM:
                    if ("layout/class_section_menu_item_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.ClassSectionMenuItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for class_section_menu_item is invalid. Received: " + tag);
                case LAYOUT_ASSIGNMENTSLISTFRAGMENT:
                    if ("layout/assignments_list_fragment_0".equals(tag)) {
                        return new app.databinding.AssignmentsListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for assignments_list_fragment is invalid. Received: " + tag);
                case LAYOUT_ASSIGNMENTLISTITEM:
                    if ("layout/assignment_list_item_0".equals(tag)) {
                        // assignment_list_item takes its binding from app.assignments.databinding,
                        // not from the app.databinding package used by the assignments list screen
                        // in case 16.
                        return new app.assignments.databinding.AssignmentListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for assignment_list_item is invalid. Received: " + tag);
                case LAYOUT_STREAMFRAGMENT:
                    if ("layout/stream_fragment_0".equals(tag)) {
                        return new app.databinding.StreamFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for stream_fragment is invalid. Received: " + tag);
                case LAYOUT_STREAMSLISTITEM:
                    if ("layout/streams_list_item_0".equals(tag)) {
                        return new databinding.StreamsListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streams_list_item is invalid. Received: " + tag);
                case LAYOUT_PAGESFRAGMENT:
                    if ("layout/pages_fragment_0".equals(tag)) {
                        // The binding PagesFragment uses, built from the root view of
                        // pages_fragment.
                        return new pageslayout.PagesFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pages_fragment is invalid. Received: " + tag);
                case LAYOUT_DININGFRAGMENT:
                    if ("layout/dining_fragment_0".equals(tag)) {
                        return new app.databinding.DiningFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dining_fragment is invalid. Received: " + tag);
                case LAYOUT_DININGLISTITEM:
                    if ("layout/dining_list_item_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.DiningListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dining_list_item is invalid. Received: " + tag);
                case LAYOUT_CALENDARDAYITEM:
                    if ("layout/calendar_day_item_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.CalendarDayItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
                case LAYOUT_CALENDARVIEW:
                    if ("layout/calendar_view_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.CalendarViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
                case LAYOUT_EVENTSLISTITEM:
                    if ("layout/events_list_item_0".equals(tag)) {
                        return new app.events.databinding.EventsListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_list_item is invalid. Received: " + tag);
                case LAYOUT_FILTERSDIALOG:
                    if ("layout/filters_dialog_0".equals(tag)) {
                        // filters_dialog and filters_dialog_item, cases 26 and 27, both build
                        // classes from com.branelor.reno610.databinding.
                        return new com.branelor.reno610.databinding.FiltersDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for filters_dialog is invalid. Received: " + tag);
                case LAYOUT_FILTERSDIALOGITEM:
                    if ("layout/filters_dialog_item_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.FiltersDialogItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for filters_dialog_item is invalid. Received: " + tag);
                case LAYOUT_EVENTSFRAGMENT:
                    if ("layout/events_fragment_0".equals(tag)) {
                        return new app.databinding.EventsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_fragment is invalid. Received: " + tag);
                case LAYOUT_ATHLETICSFRAGMENT:
                    if ("layout/athletics_fragment_0".equals(tag)) {
                        return new binding.AthleticsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for athletics_fragment is invalid. Received: " + tag);
                case LAYOUT_ATHLETICSLISTITEM:
                    if ("layout/athletics_list_item_0".equals(tag)) {
                        return new app.athletics.databinding.AthleticsListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for athletics_list_item is invalid. Received: " + tag);
                case LAYOUT_STAFFFRAGMENT:
                    if ("layout/staff_fragment_0".equals(tag)) {
                        // The binding StaffFragment uses, built when its staff_fragment root
                        // carries the matching tag.
                        return new app.databinding.StaffFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for staff_fragment is invalid. Received: " + tag);
                case LAYOUT_STAFFLISTITEM:
                    if ("layout/staff_list_item_0".equals(tag)) {
                        // StaffListAdapter.Holder keeps this binding type for each row, and
                        // onBindViewHolder sets its member.
                        return new app.databinding.StaffListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
                case LAYOUT_STAFFDETAILBOTTOMSHEET:
                    if ("layout/staff_detail_bottom_sheet_0".equals(tag)) {
                        return new app.databinding.StaffListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for staff_detail_bottom_sheet is invalid. Received: " + tag);
                case LAYOUT_STAFFDETAILBUTTON:
                    if ("layout/staff_detail_button_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.StaffDetailButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for staff_detail_button is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDOCUMENTS:
                    if ("layout/fragment_documents_0".equals(tag)) {
                        // The documents screen and its folder and document rows, cases 35 to 37,
                        // all build classes from the plain databinding package.
                        return new databinding.FragmentDocumentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
                case LAYOUT_FOLDERROW:
                    if ("layout/folder_row_0".equals(tag)) {
                        return new databinding.FolderRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for folder_row is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTROW:
                    if ("layout/document_row_0".equals(tag)) {
                        return new databinding.DocumentRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for document_row is invalid. Received: " + tag);
                case LAYOUT_NEWSFRAGMENT:
                    if ("layout/news_fragment_0".equals(tag)) {
                        // The binding NewsFragment uses. The same package also holds
                        // StaffFragmentBinding and FormsV2FragmentBinding.
                        return new app.databinding.NewsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
                case LAYOUT_NEWSLISTITEM:
                    if ("layout/news_list_item_0".equals(tag)) {
                        return new com.branelor.reno610.databinding.NewsListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for news_list_item is invalid. Received: " + tag);
                case LAYOUT_COMBINEDFEEDFRAGMENT:
                    if ("layout/combined_feed_fragment_0".equals(tag)) {
                        return new databinding.CombinedFeedFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for combined_feed_fragment is invalid. Received: " + tag);
                case LAYOUT_LIVEFEEDLISTITEM:
                    if ("layout/live_feed_list_item_0".equals(tag)) {
                        return new app.databinding.LiveFeedListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_feed_list_item is invalid. Received: " + tag);
                case LAYOUT_FORMSV2FRAGMENT:
                    if ("layout/forms_v2_fragment_0".equals(tag)) {
                        // forms_v2_fragment builds app.databinding.FormsV2FragmentBinding, while
                        // the older forms_fragment in case 43 uses app.forms.databinding.
                        return new app.databinding.FormsV2FragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for forms_v2_fragment is invalid. Received: " + tag);
                case LAYOUT_FORMSFRAGMENT:
                    if ("layout/forms_fragment_0".equals(tag)) {
                        return new app.forms.databinding.FormsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for forms_fragment is invalid. Received: " + tag);
                case LAYOUT_FORMV2DETAILSFRAGMENT:
                    if ("layout/form_v2_details_fragment_0".equals(tag)) {
                        // form_v2_details_fragment builds app.forms.binding.FormDetailsBinding,
                        // whose name drops the "v2" and the "fragment" of its layout.
                        return new app.forms.binding.FormDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for form_v2_details_fragment is invalid. Received: " + tag);
                case LAYOUT_SUBMITASSIGNMENTFRAGMENT:
                    if ("layout/submit_assignment_fragment_0".equals(tag)) {
                        return new app.databinding.SubmitAssignmentFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for submit_assignment_fragment is invalid. Received: " + tag);
                case LAYOUT_DIALOGMEDIAINPUT:
                    if ("layout/dialog_media_input_0".equals(tag)) {
                        return new databinding.DialogMediaInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_media_input is invalid. Received: " + tag);
                case LAYOUT_INSERTLINKDIALOGFRAGMENT:
                    if ("layout/insert_link_dialog_fragment_0".equals(tag)) {
                        return new databinding.InsertLinkDialogFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for insert_link_dialog_fragment is invalid. Received: " + tag);
                case LAYOUT_GOOGLEDRIVELINKDIALOGFRAGMENT:
                    if ("layout/google_drive_link_dialog_fragment_0".equals(tag)) {
                        return new databinding.GoogleDriveLinkDialogFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for google_drive_link_dialog_fragment is invalid. Received: " + tag);
                case LAYOUT_IMAGEEDITORACTIVITY:
                    if ("layout/image_editor_activity_0".equals(tag)) {
                        return new databinding.ImageEditorActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_editor_activity is invalid. Received: " + tag);
                case LAYOUT_EMPTYPOSITIONITEM:
                    if ("layout/empty_position_item_0".equals(tag)) {
                        return new databinding.EmptyPositionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_position_item is invalid. Received: " + tag);
                case LAYOUT_IMAGEITEM:
                    if ("layout/image_item_0".equals(tag)) {
                        return new databinding.ImageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESLISTFRAGMENT:
                    if ("layout/messages_list_fragment_0".equals(tag)) {
                        // The messages list, its rows and its group headers, cases 52 to 54, build
                        // classes from messages.list.databinding.
                        return new messages.list.databinding.MessagesListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGESLISTITEM:
                    if ("layout/messages_list_item_0".equals(tag)) {
                        return new messages.list.databinding.MessagesListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESLISTGROUPITEM:
                    if ("layout/messages_list_group_item_0".equals(tag)) {
                        return new messages.list.databinding.MessagesListGroupItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for messages_list_group_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADFRAGMENT:
                    if ("layout/messages_thread_fragment_0".equals(tag)) {
                        // messages_thread_fragment builds MessageThreadBindingImpl, a singular
                        // name for a plural layout name, from app.databinding2.
                        return new app.databinding2.MessageThreadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT:
                    if ("layout/messages_thread_members_fragment_0".equals(tag)) {
                        return new app.databinding2.MessagesThreadMembersFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_members_fragment is invalid. Received: " + tag);
                case LAYOUT_IMAGEATTACHMENTLISTITEM:
                    if ("layout/image_attachment_list_item_0".equals(tag)) {
                        return new app.databinding2.ImageAttachmentListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTATTACHMENTLISTITEM:
                    if ("layout/document_attachment_list_item_0".equals(tag)) {
                        return new app.databinding2.DocumentAttachmentListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG:
                    if ("layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
                        return new app.databinding2.MessageFailedBottomSheetDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for message_failed_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_ATTACHMENTITEM:
                    if ("layout/attachment_item_0".equals(tag)) {
                        return new app.databinding2.AttachmentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for attachment_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT:
                    if ("layout/messages_thread_attachments_fragment_0".equals(tag)) {
                        return new app.databinding2.MessagesThreadAttachmentsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_attachments_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM:
                    if ("layout/message_image_attachment_list_item_0".equals(tag)) {
                        return new app.databinding2.MessageImageAttachmentListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for message_image_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM:
                    if ("layout/message_document_attachment_list_item_0".equals(tag)) {
                        return new app.databinding2.MessageDocumentAttachmentListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is not in layoutIds. Every id that is in the table maps to a
        // number from 1 to 63, and each of those returns or throws inside the switch.
        return null;
    }

    /**
     * This variant, given several root views, returns null for every layoutId, so none of these 63
     * layouts can be bound from a view array through this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The reverse of the tag table: returns a layout's R.layout id from its root tag, or 0 when
     * the tag is unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is read.
        if (tag == null) {
            return 0;
        }
        // Integer rather than int, because an unknown tag gives null here, and unboxing null into
        // int would throw NullPointerException. For example, "layout/pages_fragment_0" gives
        // R.layout.pages_fragment, while "layout/pages_fragment_1" gives 0.
        Integer layoutId = tagToLayoutId.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns null for every id, so this mapper supplies no names for BR ids.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
