/*
 * A SingletonHolder built from a one-argument factory; the repositories here use it as their
 * static instance holder.
 */
package eu.galdarex.bgrouplibrary.repository;

import eu.galdarex.bgrouplibrary.utils.SingletonHolder;

import kotlin.jvm.functions.Function1;

public final class LambdaDataSource extends SingletonHolder {

    public LambdaDataSource(Function1 function1) {
        super(function1);
    }

}
