// Stand-in for the platform.
// The signed-in user comes from the platform's sign-in, which is not rebuilt: no user is signed in here.
package kd.bos.context;

public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();

    public static RequestContext get() {
        return CONTEXT;
    }

    public long getCurrUserId() {
        return 0L;
    }
}
