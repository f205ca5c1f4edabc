package welrira.util;

import java.util.ArrayList;

/**
 * Has no fields, so an instance carries no state after construction.
 */
public final class ListHolder {

    public ListHolder() {
    	// the created list is not kept
    	new ArrayList<>();
    }
}
