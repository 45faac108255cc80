/*
 * Shows one staff member, passed in the navigation arguments, above a grid of contact buttons
 * built from the member's non-empty email, phone and link. The member, its position and the
 * contacts go into the shared StaffViewModel, which StaffContactAdapter is given. A click sets
 * mutableIntent on the view model, and this sheet observes vm.intent and starts what it holds.
 */
package app.staff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.StaffListItemBinding
import app.ui.BaseBottomSheetDialog
import com.branelor.reno610.R

/**
 * A staff member's detail: name, title and department over a button a contact (mail, call,
 * web page), which starts its intent.
 */
class StaffDetailBottomSheet : BaseBottomSheetDialog<StaffListItemBinding>() {

    val vm: StaffViewModel by viewModels { viewModelFactory }

    lateinit var binding: StaffListItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StaffListItemBinding.inflate(inflater, R.layout.staff_detail_bottom_sheet, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = StaffDetailBottomSheetArgs.fromBundle(requireArguments())
        val member = args.staffMember
        vm.selectedStaffMember.value = member
        vm.selectedPosition.value = args.position
        // The buttons are made from the contacts at hand when the adapter is built.
        vm.contactsMap.value = hashMapOf<Int, String>().apply {
            // An empty field gets no entry in the map, so it gets no button.
            if (member.email.isNotEmpty()) put(R.string.email, member.email)
            if (member.phoneNumber.isNotEmpty()) put(R.string.call, member.phoneNumber)
            if (member.link.isNotEmpty()) put(R.string.website, member.link)
        }
        binding.member = member
        val contacts = StaffContactAdapter(vm)
        binding.contacts.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With an odd count the first button spans both columns: three contacts give one
                // wide button over two half-width ones, and two contacts give two halves.
                override fun getSpanSize(position: Int) = if (position == 0 && contacts.itemCount % 2 != 0) 2 else 1
            }
        }
        binding.contacts.addItemDecoration(SpacingItemDecoration(2, 2))
        binding.contacts.adapter = contacts
        vm.intent.observe(viewLifecycleOwner) { intent ->
            if (intent != null) {
                startActivity(intent)
                // The intent is cleared once it has been started, and the null check passes over
                // an empty value without starting anything.
                vm.clearIntent()
            }
        }
    }
}
