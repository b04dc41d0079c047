/*
 * toString returns the name, so ArrayAdapter-based lists show the label directly.
 */
package app.tracker.main.common.codes;

/** A row of the list: the label shown and the link opened on a tap. */
public class DistrictItem {
    public String name;
    public String link;

    @Override
    public String toString() {
        return name;
    }
}
