/*
 * Wraps a timer write so it can run as a Callable. call returns whatever timersDao.createOrUpdate
 * returns.
 */
package com.torvodor.app.database;

import java.util.concurrent.Callable;

/**
 * Kind 0 writes a timer inside the store's transaction: a new row is created, a stored one
 * updated.
 */
public final class TransactionCallable implements Callable<Object> {
    public final NoteDataStore store;
    public final Object value;
    public final int kind;

    public TransactionCallable(NoteDataStore store, Object value, int kind) {
        this.store = store;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        // value must be a TimerEntity, or the cast throws ClassCastException before anything is
        // written.
        return store.timersDao.createOrUpdate((TimerEntity) value);
    }
}
