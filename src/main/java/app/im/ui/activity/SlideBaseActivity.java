package app.im.ui.activity;

/**
 * Base of the small settings screens that close by sliding them away to the right; the slide is
 * SwipeBackActivity's.
 */
public class SlideBaseActivity extends SwipeBackActivity {
}
