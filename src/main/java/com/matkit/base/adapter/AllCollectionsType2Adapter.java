/*
 * Collection adapter that forwards each row click to its fragment's openSub, which opens the child
 * list for that collection.
 */
package com.matkit.base.adapter;

import android.view.View;

import com.matkit.base.fragment.AllCollectionType2Fragment;

public class AllCollectionsType2Adapter extends AllCollectionsType3Adapter {
    public final AllCollectionType2Fragment owner;

    public AllCollectionsType2Adapter(AllCollectionType2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View row, Object item) {
        owner.openSub(item);
    }
}
