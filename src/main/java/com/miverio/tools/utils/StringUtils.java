/*
 * Static string helpers: a format wrapper, truncation by display width where three-byte UTF-8
 * characters count double, null-aware emptiness and toString checks, and joining. joinIterable
 * delegates to joinIterator, while joinArray, joinWithChar and joinWithString delegate to the
 * range joiners. The joiners skip null elements but still emit the separator around them.
 */
package com.miverio.tools.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

public class StringUtils {
	
	public static String format(String str, Object... args) {
		return String.format(str, args);
	}
	
	public static String truncateToByteWidth(String text ,int length) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		int retVal = 0;
		int textLength = text.length();
        for (int i = 0 ; i < textLength ; i++){
            // Each step takes one UTF-16 unit. Every Java platform supports UTF-8, so the catch
            // does not fire in practice.
            String word = text.substring(i, i+1);
			try {
				int word_length = word.getBytes("utf-8").length;
				if (word_length==3)
					retVal += 2;
				else
					retVal++;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            // Cuts before the character that pushed the width past length. Example ("ab中文", 3):
            // a=1, b=2, 中=4 > 3, so "ab" is returned. A length of 0 or less gives "" for any
            // non-empty text.
            if (retVal > length) {
                return text.substring(0, i);
            }
        }
		return text;
	}
	
	public static boolean isNullOrEmpty(String str) {
		// Also treats the literal text "null" as empty.
		return null == str || str.equals("") || str.equals("null");
	}
	
	public static String joinIterable(Iterable<?> iterable, String joinString) {
		return iterable == null ? null : joinIterator(iterable.iterator(), joinString);
	}
	
	public static String joinIterator(Iterator<?> iterator, String joinString) {
		if(iterator == null) {
			return null;
		}
		if(!iterator.hasNext()) {
			return "";
		}
		Object first = iterator.next();
		// A single element returns its string form without building a buffer; a null element
		// becomes "".
		if(!iterator.hasNext()) {
			return toStringOrEmpty(first);
		}
		StringBuilder buf = new StringBuilder(256); 
		if(first != null) {
			buf.append(first);
		}
		// Example: [a, null, b] with "," gives "a,,b". A null joinString joins with no separator.
		while(iterator.hasNext()) {
			if(joinString != null) {
				buf.append(joinString);
			}
			Object obj = iterator.next();
			if(obj != null) {
				buf.append(obj);
			}
		}
		return buf.toString();
	}
	
	public static <T> String joinArray(T... array) {
		// With a null separator the elements are simply concatenated: joinArray("a", "b") gives
		// "ab".
		return joinWithString(array, null);
	}

	public static String joinWithChar(Object[] array, char separator) {
		return array == null ? null : joinCharRange(array, separator, 0, array.length);
	}
	
	public static String joinCharRange(Object[] array, char separator, int startIndex, int endIndex) {
		if(array == null) {
			return null;
		}
		// endIndex at or below startIndex gives "". Otherwise both bounds must lie within the
		// array or indexing throws. The capacity guesses 16 characters per element.
		int bufSize = endIndex - startIndex;
		if(bufSize <= 0) {
			return "";
		}
		StringBuilder buf = new StringBuilder(16 * bufSize);
		for(int i=startIndex; i < endIndex; i++) {
			if(i > startIndex) {
				buf.append(separator);
			}
			if(array[i] != null) {
				buf.append(array[i]);
			}
		}
		return buf.toString();
	}

	public static String joinWithString(Object[] array, String separator) {
		return array == null ? null : joinStringRange(array, separator, 0, array.length);
	}
	
	public static String joinStringRange(Object[] array, String separator, int startIndex, int endIndex) {
		if(array == null) {
			return null;
		}
		// An empty separator replaces null so the loop can append it without a check.
		if(separator == null) {
			separator = "";
		}
		int bufSize = endIndex - startIndex;
		if(bufSize <= 0) {
			return "";
		}
		StringBuilder buf = new StringBuilder(16 * bufSize);
		for(int i=startIndex; i < endIndex; i++) {
			if(i > startIndex) {
				buf.append(separator);
			}
			if(array[i] != null) {
				buf.append(array[i]);
			}
		}
		return buf.toString();
	}
	
	public static String toStringOrEmpty(Object obj) {
		return obj == null ? "" : obj.toString();
	}
	
	public static String toStringOrDefault(Object obj, String defaultStr) {
		// Unlike toStringOrEmpty, this returns defaultStr itself, which may be null.
		return obj != null ? obj.toString() : defaultStr;
	}
}
