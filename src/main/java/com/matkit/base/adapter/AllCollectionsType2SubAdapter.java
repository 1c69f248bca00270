/*
 * Child-collection adapter that reuses the type-1 behaviour unchanged.
 */
package com.matkit.base.adapter;

public class AllCollectionsType2SubAdapter extends AllCollectionsType1Adapter {
}
