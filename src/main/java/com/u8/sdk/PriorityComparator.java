/*
 * Sorts IPriority items by their Priority weight, from highest to lowest.
 */
package com.u8.sdk;

import java.util.Comparator;

public class PriorityComparator implements Comparator<IPriority> {
    public int compare(IPriority priority1, IPriority priority2) {

        Integer o1 = priority1.priority().priority;
        Integer o2 = priority2.priority().priority;
        // Comparing o2 with o1 reverses the natural order, so 100 sorts before 50, and equal
        // weights return 0.
        return o2.compareTo(o1);
    }
}
