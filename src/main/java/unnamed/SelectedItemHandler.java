/*
 * Resolves an item through the delegate. When it finds one and Assets.current is set, it registers
 * a copy and returns it; otherwise it returns null.
 */
package unnamed;

public class SelectedItemHandler extends ItemTransformer {

    @Override
    public GameObject transformItem(GameObject item) {
        GameObject selectedItem = null;

        GameObject found;
        if ((found = delegate.resolve(item)) != null) {
            Assets assets = Assets.current;
            if (assets != null) {
                found = found.copy();
                assets.register(found);
                selectedItem = found;
            }
        }

        return selectedItem;
    }
}
