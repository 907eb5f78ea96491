// Stand-in for gms TaskCompletionSource as Crashlytics' report sender uses it: keeps the result or the failure.
package tasks;

public final class TaskResultSource {
    private Object result;
    private Exception failure;

    public void setResult(Object result) { this.result = result; }

    public void setFailure(Exception failure) { this.failure = failure; }
}
