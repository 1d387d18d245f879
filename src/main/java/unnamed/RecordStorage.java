/*
 * Saves or loads one binary record through MIDP record stores. openWrite buffers output in memory
 * and only close writes it; openRead copies record 1 of an existing store into an input stream
 * when opened. Use one instance for a single pass: write or read through the returned stream, then
 * call close. Failures are swallowed, so openInput returns null when the store or record could not
 * be read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * J2ME RMS wrapper for binary save/load to a record store
 */
public final class RecordStorage {
	
	private RecordStore recordStore = null;
	private OutputStream output;
    private DataInputStream input;
    private DataOutputStream dataOutput;
	private String name;
	
	public final DataOutputStream openOutput() {
		return dataOutput;
	}

	public final DataInputStream openInput() {
		return input;
	}
	
	private RecordStorage(OutputStream output, String name) {
        this.name = name;
        // A non-null output selects write mode; the record store is not touched until close.
        if(output != null) {
            this.output = output;
            this.dataOutput = new DataOutputStream(output);
            return;
        }
        try {
            // false means the store is not created, so a missing store throws here and leaves
            // input null.
            this.recordStore = RecordStore.openRecordStore(this.name, false);
            this.recordStore.enumerateRecords(null, null, true);
            ByteArrayInputStream bais = new ByteArrayInputStream(this.recordStore.getRecord(1));
            this.input = new DataInputStream(bais);
        }
        catch(Exception recordstoreexception) { }
    }

	public final void close() {
        try {
            if(this.input != null) {
                this.input.close();
                this.input = null;
                try {
                    if(this.recordStore != null)
                        this.recordStore.closeRecordStore();
                }
                catch(Exception exception) { }
            }
            if(this.dataOutput != null) {
                RecordStore recordstore = null;
                try {
                    byte[] aByte = ((ByteArrayOutputStream)this.output).toByteArray();
                    // Opening with true creates the store if needed; a store that has records gets
                    // record 1 overwritten, an empty one gets the bytes added as its first record.
                    if((recordstore = RecordStore.openRecordStore(this.name, true)).getNumRecords() != 0) {
                        recordstore.setRecord(1, aByte, 0, aByte.length);
                    } else {
                        recordstore.addRecord(aByte, 0, aByte.length);
                    }
                    recordstore.closeRecordStore();
                }
                catch(RecordStoreException recordstoreexception) {
                    // a store that refused the record is still closed
                    try {
                        if(recordstore != null)
                            recordstore.closeRecordStore();
                    }
                    catch(Exception exception) { }
                }
                // The data stream is closed only after the store write, and its IOException is
                // ignored.
                this.dataOutput.close();
                this.dataOutput = null;
            }
        }
        catch(IOException ioexception) { }
    }

    public static RecordStorage openRead(String name) {
        return new RecordStorage(null, name);
    }

    public static RecordStorage openWrite(String name) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        return new RecordStorage(output, name);
    }
}
