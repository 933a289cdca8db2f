/*
 * Runs one of three jobs chosen by kind, casting target and payload to whatever that job needs.
 * Kind 0 turns a binder into a data-migration service and hands it to a callback. Kind 1 parses a
 * stored message from a private app file, and any other kind serialises a batch into that file.
 * Kinds 1 and 2 lock the file's holder object, so reads and writes through the same holder never
 * interleave.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class StorageCallable implements Callable {
    /**
     * Selects the job in call(): 0 binds the service, 1 reads the file, and every other value
     * writes it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public StorageCallable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final Object call() throws RemoteException, IOException {
        switch(this.kind) {
            case 0: {
                int stubId = DataMigrationStub.ID;
                IBinder binder = (IBinder)this.payload;
                IDataMigration service;
                // A null binder yields a null service, which is still passed to onConnected.
                if(binder == null) {
                    service = null;
                } else {
                    // An object in the same process answers with its own implementation, which is
                    // used directly; otherwise calls go through a proxy that holds the remote
                    // binder.
                    IInterface local = binder.queryLocalInterface("com.jaldalin.app.datamigration.IDataMigration");
                    if(local != null && local instanceof IDataMigration) {
                        service = (IDataMigration)local;
                    } else {
                        DataMigrationProxy proxy = new DataMigrationProxy();
                        service = proxy;
                        proxy.remote = binder;
                    }
                }

                ((DataMigrationCallback)this.target).onConnected(service);
                return Boolean.TRUE;
            }
            case 1: {
                MessageFile store = (MessageFile)this.target;
                ProtoParser parserSource = (ProtoParser)this.payload;
                // Locking the holder keeps this read from seeing a half-written file from the
                // write branch.
                synchronized(store) {
                    GeneratedMessageLite message;
                    try (FileInputStream stream = store.context.openFileInput(store.fileName)) {
                        MessageParser parser = (MessageParser)parserSource;
                        CodedInput input;
                        if(stream == null) {
                            input = new CodedInput(new java.io.ByteArrayInputStream(new byte[0]));
                        } else {
                            input = new CodedInput(stream);
                        }

                        message = parser.parsePartialFrom(input, MessageParser.EMPTY_REGISTRY);
                        // Tag 0 means the input ended cleanly; a stream that stopped mid-message
                        // fails here with a parse exception.
                        input.checkLastTag(0);
                        // Parsing is partial, so missing required fields are checked here. They
                        // are reported as the same parse exception, which the catch below turns
                        // into a null result.
                        if(!GeneratedMessageLite.isInitialized(message, true)) {
                            MissingFieldsException missing = new MissingFieldsException();
                            throw new ProtoParseException(missing.getMessage());
                        }
                    } catch (ProtoParseException | FileNotFoundException e) {
                        e.getMessage();
                        return null;
                    }

                    return message;
                }
            }
            default: {
                MessageFile store = (MessageFile)this.target;
                Batch message = (Batch)this.payload;
                synchronized(store) {
                    // Mode 0 opens the file private and truncates it, so each write replaces the
                    // whole stored message.
                    FileOutputStream stream = store.context.openFileOutput(store.fileName, 0);

                    try {
                        stream.write(message.toByteArray());
                    } catch (Throwable error) {
                        if(stream != null) {
                            try {
                                stream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }

                        throw error;
                    }

                    stream.close();
                }

                return message;
            }
        }
    }
}
