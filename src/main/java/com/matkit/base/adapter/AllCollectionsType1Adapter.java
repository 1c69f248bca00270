/*
 * Plain collection adapter whose extra overload takes a parent, ignores it and replaces the items.
 */
package com.matkit.base.adapter;

import java.util.List;

public class AllCollectionsType1Adapter extends AllCollectionsType3Adapter {
    public void setCollections(Object parent, List collections, int page) {
        setCollections(collections, page);
    }
}
