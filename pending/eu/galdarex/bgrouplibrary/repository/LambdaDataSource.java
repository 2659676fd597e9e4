package eu.galdarex.bgrouplibrary.repository;

import app.ui.common.RepositoryFactory;

import kotlin.jvm.functions.Function1;

public final class LambdaDataSource extends RepositoryFactory {

    /**
     * Passes the function straight through to RepositoryFactory.
     */
    public LambdaDataSource(Function1 function1) {
        super(function1);
    }

}
