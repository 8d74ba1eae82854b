package fensalia.internal;

import fensalia.Headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Multimap used for parsing and serializing headers. */
public final class HeaderMap {
  /**
   * Nulls sort first, so the status entry stored under the null key comes before all header names.
   */
  private static final Comparator<String> NAME_ORDER = new Comparator<String>() {
    @Override public int compare(String a, String b) {
      if (a == b) {
        return 0;
      } else if (a == null) {
        return -1;
      } else if (b == null) {
        return 1;
      } else {
        // Compare header for caseInsensitiveOrder
        return String.CASE_INSENSITIVE_ORDER.compare(a, b);
      }
    }
  };

  private HeaderMap() {
  }

  /**
   * Converts some {@code headers} to a multimap, keyed by header names. If {@code status} is
   * non-null, it is stored with the key {@code null}.
   */
  public static Map<String, List<String>> toMultimap(Headers headers, String status) {
    // A TreeMap is used because it accepts a null key through this comparator.
    Map<String, List<String>> result = new TreeMap<>(NAME_ORDER);
    for (int i = 0, size = headers.size(); i < size; i++) {
      String fieldName = headers.name(i);
      String value = headers.value(i);

      // Each put stores a fresh immutable list copied from the old one plus the new value, so
      // values keep the header order.
      List<String> allValues = new ArrayList<>();
      List<String> otherValues = result.get(fieldName);
      if (otherValues != null) {
        allValues.addAll(otherValues);
      }
      allValues.add(value);
      result.put(fieldName, Collections.unmodifiableList(allValues));
    }
    if (status != null) {
      result.put(null, Collections.unmodifiableList(Collections.singletonList(status)));
    }
    // The returned map and every list in it are read-only.
    return Collections.unmodifiableMap(result);
  }
}
