package app.ui2;

import app.ui.common.FragmentActionListener;

/**
 * Common base type for listeners that drive a fragment's loading indicator.
 */
public abstract class LoadingIndicatorBase extends FragmentActionListener {}
