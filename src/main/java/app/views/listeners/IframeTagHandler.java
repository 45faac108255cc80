/*
 * Handles iframe tags during Html parsing by finding each tag in the raw source text and appending
 * a space and its src value to the output. A one-element array shared with the caller holds the
 * search offset into the source: an opening tag moves it past the tag's '>' and a closing tag
 * moves it past "</iframe>", so successive iframes are found in order. Tags with any other name
 * are left to the parser.
 */
package app.views.listeners;

import android.text.Editable;
import android.text.Html;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IframeTagHandler implements Html.TagHandler {

        public final CharSequence text;

        /**
         * Element 0 is the search offset into text; the caller owns the array and sees every
         * update. An empty array makes first() throw NoSuchElementException.
         */
        public final int[] tagStart;

        public IframeTagHandler(CharSequence charSequence, int[] tagStart) {
            this.text = charSequence;
            this.tagStart = tagStart;
        }

        // Appends the src of each iframe to the output and records where the tag ends in the source text
        @Override
        public final void handleTag(boolean opening, String str, Editable editable, XMLReader xmlReader) {
            CharSequence src = this.text;
            int[] tagStart = this.tagStart;
            Intrinsics.checkNotNullParameter(tagStart, "$tagStart");
            if (str != null && Intrinsics.areEqual(str, "iframe")) {
                if (opening) {
                    // Builds "<iframe", since the tag name was just checked.
                    String format = String.format("<%s", Arrays.copyOf(new Object[]{str}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    // Searching from the stored offset finds the next iframe instead of the first
                    // one again; a null source text is treated as empty.
                    int tagIndex = StringsKt.indexOf(src == null ? "" : src, format, ArraysKt.first(tagStart), false);
                    // Example: for text ab<iframe src="x"> and offset 0, tagIndex is 2,
                    // attributesStart is 9, the '>' at index 17 gives tagEnd 18, and the attribute
                    // text is the slice from 9 to 17, a space followed by src="x".
                    int attributesStart = format.length() + tagIndex;
                    int tagEnd = StringsKt.indexOf(src == null ? "" : src, ">", attributesStart, false) + 1;
                    String substring = (src == null ? "" : src).subSequence(attributesStart, tagEnd - 1).toString();
                    Intrinsics.checkNotNullParameter(" ", "pattern");
                    Pattern compile = Pattern.compile(" ");
                    Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
                    Intrinsics.checkNotNullParameter(compile, "nativePattern");
                    Intrinsics.checkNotNullParameter(substring, "input");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher = compile.matcher(substring);
                    List attributes;
                    // Splits on single spaces: with no space the whole text is the only attribute,
                    // and the space that usually follows the tag name yields an empty first item.
                    if (!matcher.find()) {
                        attributes = CollectionsKt.listOf(substring.toString());
                    } else {
                        ArrayList attributeList = new ArrayList<>(10);
                        attributes = attributeList;
                        int startIndex = 0;
                        do {
                            attributeList.add(substring.subSequence(startIndex, matcher.start()).toString());
                            startIndex = matcher.end();
                        } while (matcher.find());
                        attributeList.add(substring.subSequence(startIndex, substring.length()).toString());
                    }
                    Iterator iterator = attributes.iterator();
                    Object element;
                    // Takes the first attribute starting with "src"; if none does,
                    // NoSuchElementException is thrown and nothing is appended for this tag.
                    do {
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        element = iterator.next();
                    } while (!StringsKt.startsWith((String) element, "src", false));
                    CharSequence attr = (CharSequence) element;
                    Intrinsics.checkNotNullParameter("=", "pattern");
                    Pattern equalsPattern = Pattern.compile("=");
                    Intrinsics.checkNotNullExpressionValue(equalsPattern, "Pattern.compile(pattern)");
                    Intrinsics.checkNotNullParameter(equalsPattern, "nativePattern");
                    Intrinsics.checkNotNullParameter(attr, "input");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher equalsMatcher = equalsPattern.matcher(attr);
                    List parts;
                    // Splits the attribute on "="; with no "=" there is only one part and get(1)
                    // below throws IndexOutOfBoundsException.
                    if (!equalsMatcher.find()) {
                        parts = CollectionsKt.listOf(attr.toString());
                    } else {
                        ArrayList partList = new ArrayList<>(10);
                        int startIndex2 = 0;
                        do {
                            partList.add(attr.subSequence(startIndex2, equalsMatcher.start()).toString());
                            startIndex2 = equalsMatcher.end();
                        } while (equalsMatcher.find());
                        partList.add(attr.subSequence(startIndex2, attr.length()).toString());
                        parts = partList;
                    }
                    // removeSurrounding strips the double quotes only when they sit at both ends;
                    // in the example this leaves x, and " x" is appended.
                    String src2 = StringsKt.removeSurrounding((String) parts.get(1), "\"");
                    // A blank value appends nothing, so no stray space is added.
                    if (!StringsKt.isBlank(src2)) {
                        editable.append(" ").append(src2);
                    }
                    // Moving the offset past the '>' (18 in the example) makes the next search
                    // start after this tag.
                    tagStart[0] = tagEnd;
                } else {
                    String format = String.format("</%s>", Arrays.copyOf(new Object[]{str}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    // Searches for "</iframe>" from the offset left by the opening tag, then moves
                    // the offset just past it.
                    int closingIndex = StringsKt.indexOf(src == null ? "" : src, format, tagStart[0], false);
                    tagStart[0] = format.length() + closingIndex;
                }
            }
        }
    }
