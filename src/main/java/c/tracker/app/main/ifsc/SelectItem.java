/*
 * An unchangeable id and label pair used by the IFSC pickers.
 */
package c.tracker.app.main.ifsc;

/** A choice in a picker: a bank (with its id), a state, a district or a branch (with its IFSC). */
public class SelectItem {
    public final String id;
    public final String name;

    public SelectItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // ArrayAdapter rows show toString, so the pickers display only the name.
        return name;
    }
}
