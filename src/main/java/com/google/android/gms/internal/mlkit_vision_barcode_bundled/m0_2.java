package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A message's repeated field: h is true while the list may be written.
 */
public class m0_2<E> extends AbstractList<E> implements o1<E> {
    public boolean h;
    private final ArrayList<E> items;

    m0_2(Collection<? extends E> items, boolean mutable) {
        this.items = new ArrayList<>(items);
        this.h = mutable;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        if (!h) throw new UnsupportedOperationException();
        items.add(index, element);
        modCount++;
    }
}
