/*
 * Stand-in for the exocr card recogniser's Status (not served by any registry): the outcome of a
 * card scan.
 */
package exocr.cardrec;

public enum Status {
    SCAN_SUCCESS,
    SCAN_FAILED,
    SCAN_CANCELED
}
