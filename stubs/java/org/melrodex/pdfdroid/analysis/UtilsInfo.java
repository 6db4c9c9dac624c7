// Stand-in for the PDF viewer library's time helper (org.melrodex.pdfdroid.analysis).
package org.melrodex.pdfdroid.analysis;

import java.util.Date;

public class UtilsInfo {

    /** The date in milliseconds since 1970-01-01 UTC. */
    public static long dateToLong(Date date) {
        return date.getTime();
    }
}
