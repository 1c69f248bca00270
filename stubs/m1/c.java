// Stand-in for Skeleton: RecyclerView skeleton screen.
package m1;

import android.view.View;

public final class c implements d_2 {
    public final View target;

    public c(View target) {
        this.target = target;
        target.setVisibility(View.INVISIBLE);
    }

    public void a() {
        target.setVisibility(View.VISIBLE);
    }
}
