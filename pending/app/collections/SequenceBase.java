/*
 * empty abstract base that puts the sequence helpers under CommonUtils.
 */
package app.collections;

import app.common2.CommonUtils;

public abstract class SequenceBase extends CommonUtils {
}
