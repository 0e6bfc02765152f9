package xyz.hanks.library;

/**
 * Stand-in for the SmallBang library's listener: told when a burst starts and ends.
 */
public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
