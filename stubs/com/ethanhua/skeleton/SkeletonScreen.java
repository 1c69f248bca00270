// Stand-in for Skeleton: skeleton screen.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
