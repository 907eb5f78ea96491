/*
 * Drops a pushed stream's id from the connection's currentPushRequests under the connection's
 * lock, without writing any frame to the peer. It has no IOException path, but it still requires a
 * non-null pushObserver.
 */
package okhttp3.internal.http2;

import concurrent.NamedTask;

import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public class RemoveStreamTask extends NamedTask {
    public final Http2Connection connection;
    public final int streamId;

    public RemoveStreamTask(Http2Connection http2Connection, String str, Object[] objArr, int i, ErrorCode errorCode) {
        super(str, objArr);
        this.connection = http2Connection;
        this.streamId = i;
    }

    @Override
    public void execute() {
        Objects.requireNonNull(this.connection.pushObserver);
        synchronized (this.connection) {
            this.connection.currentPushRequests.remove(Integer.valueOf(this.streamId));
        }
    }
}
