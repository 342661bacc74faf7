/*
 * Backs a repeated field with a copied ArrayList: reads always work, and inserts work only while
 * isMutable; AbstractList's defaults leave set and remove unsupported.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A message's repeated field: isMutable is true while the list may be written.
 */
public class ProtobufArrayList<E> extends AbstractList<E> implements ProtobufList<E> {
    public boolean isMutable;
    private final ArrayList<E> items;

    ProtobufArrayList(Collection<? extends E> items, boolean mutable) {
        // The copy keeps later changes to the source out of this list.
        this.items = new ArrayList<>(items);
        this.isMutable = mutable;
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
        if (!isMutable) throw new UnsupportedOperationException();
        items.add(index, element);
        // Bumping modCount makes open iterators fail fast.
        modCount++;
    }
}
