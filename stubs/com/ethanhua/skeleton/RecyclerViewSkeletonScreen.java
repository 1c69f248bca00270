// Stand-in for Skeleton: RecyclerView skeleton screen.
package com.ethanhua.skeleton;

import android.view.View;

public final class RecyclerViewSkeletonScreen implements SkeletonScreen {
    public final View target;

    public RecyclerViewSkeletonScreen(View target) {
        this.target = target;
        // The library swaps adapters instead of hiding the view.
        target.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hide() {
        target.setVisibility(View.VISIBLE);
    }
}
