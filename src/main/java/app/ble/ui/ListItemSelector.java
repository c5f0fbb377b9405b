package app.ble.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A device list's key or content type of the item at an index: [selector] of that item ([kind] 0
 * and 1: the paired list's key and type, 2 and 3: the favourites list's).
 */
public final class ListItemSelector implements Function1<Integer, Object> {
    private final Function1<Object, Object> selector;
    private final List<?> items;
    private final int kind;

    @SuppressWarnings("unchecked")
    public ListItemSelector(Object selector, List<?> items, int kind) {
        this.selector = (Function1<Object, Object>) selector;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Integer index) {
        return selector.invoke(items.get(index));
    }
}
