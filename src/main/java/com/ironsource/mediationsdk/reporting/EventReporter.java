// Sending batches to ironSource's event server is an ad service and is not rebuilt: a reporter
// keeps what it is given and logs it, so that what was logged can be read back.
package com.ironsource.mediationsdk.reporting;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class EventReporter {
    private final ArrayList<EventRecord> records = new ArrayList<>();

    public synchronized void log(EventRecord record) {
        records.add(record);
        Log.d(getClass().getSimpleName(), record.toString());
    }

    public synchronized List<EventRecord> getRecords() {
        return new ArrayList<>(records);
    }
}
