/*
 * Discards byteCount bytes of pushed data from source, then resets streamId with CANCEL. Last, it
 * removes the id from currentPushRequests under the connection's lock.
 */
package okhttp3.internal.http2;

import buffer.DataBuffer;
import concurrent.NamedTask;

import java.io.IOException;
import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public class SkipDataCancelTask extends NamedTask {
    public final Http2Connection connection;
    public final int byteCount;
    public final DataBuffer source;
    public final int streamId;

    public SkipDataCancelTask(Http2Connection http2Connection, String str, Object[] objArr, int i, DataBuffer dataBuffer, int i2, boolean z) {
        super(str, objArr);
        this.connection = http2Connection;
        this.streamId = i;
        this.source = dataBuffer;
        this.byteCount = i2;
    }

    @Override
    public void execute() {
        try {
            // A null pushObserver throws NullPointerException before any byte is skipped, and the
            // catch below does not handle it.
            Objects.requireNonNull(this.connection.pushObserver);
            // Discard the pushed data, then cancel the stream
            this.source.skip(this.byteCount);
            // If skip throws IOException, the reset and removal are both skipped. If the reset
            // throws, the id stays registered.
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(Integer.valueOf(this.streamId));
            }
        } catch (IOException e) {
        }
    }
}
