/*
 * Wraps a native worldview object behind a long handle and frees it once. Instances come from the
 * code constructor or from static factories that wrap handles made in native code.
 * createCoreWorldviewFromHandle turns a zero handle into null instead of a wrapper. close, dispose
 * and the finalizer all go through disposeInner, which destroys the native object at most once and
 * then sets the handle to zero. The static initializer runs the environment setup before any
 * method of this class can run.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWorldview implements Closeable {

    static
    {
        // Runs once, when the class is initialized, which happens before any constructor or static
        // method here is called.
        ArcGISEnvironment.initialize();
    }

	@Override
	protected void finalize() throws Throwable
	{
		// An exception from disposing during finalization is only printed, never rethrown.
		// super.finalize still runs in the finally block.
		try
		{
			this.disposeInner();
		}
		catch (Exception ex)
		{
			System.err.println("Error - exception thrown in finalizer of CoreWorldview.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	@Override
	public void close()
	{
		this.dispose();
	}

	public void dispose()
	{
		this.disposeInner();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner()
	{
		// compareAndSet lets only the first caller through, whether it comes from close, dispose
		// or the finalizer, even across threads. Later calls do nothing, so the handle is never
		// destroyed twice.
		if (mDisposed.compareAndSet(false,  true))
		{
			// A zero handle means no native object is held, so there is nothing to destroy.
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// After disposal, getHandle returns zero.
			this.mHandle = 0L;
		}
	}

    protected static native void nativeDestroy(long handle);

    public long getHandle()
    {
        return this.mHandle;
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreWorldview()
    {
    }

    public static CoreWorldview createCoreWorldviewFromHandle(long handle)
    {
        // Zero means the native side produced no object, so callers receive null.
        if (handle == 0)
            return null;

        final CoreWorldview worldview = new CoreWorldview();
        if (worldview.mHandle != 0)
            CoreWorldview.nativeDestroy(worldview.mHandle);

        // The wrapper now owns this handle and destroys it when disposed.
        worldview.mHandle = handle;
        return worldview;
    }

    public CoreWorldview(String code) {
        super();
        this.mHandle = nativeCreateWithCode(code);
    }

    private static native long nativeCreateWithCode(String code);

    private static native byte[] nativeGetCode(long handle);
    public String getCode() {
        // Text crosses the native boundary as a byte array decoded as UTF-8. A null array gives a
        // null string.
        byte[] bytes = nativeGetCode(getHandle());
        if (bytes == null)
            return null;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static native byte[] nativeGetDisplayName(long handle);
    public String getDisplayName() {
        byte[] bytes = nativeGetDisplayName(getHandle());
        if (bytes == null)
            return null;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static native long nativeUnitedArabEmirates();
    public static CoreWorldview unitedArabEmirates() {
        // Each call wraps the returned handle in a new object whose disposal destroys that handle.
        // A zero handle gives null.
        return createCoreWorldviewFromHandle(nativeUnitedArabEmirates());
    }

    private static native long nativeChina();
    public static CoreWorldview china() {
        return createCoreWorldviewFromHandle(nativeChina());
    }

    private static native long nativePakistan();
    public static CoreWorldview pakistan() {
        return createCoreWorldviewFromHandle(nativePakistan());
    }

    private static native long nativeIndia();
    public static CoreWorldview india() {
        return createCoreWorldviewFromHandle(nativeIndia());
    }

    private static native long nativeIsrael();
    public static CoreWorldview israel() {
        return createCoreWorldviewFromHandle(nativeIsrael());
    }

    private static native long nativeMorocco();
    public static CoreWorldview morocco() {
        return createCoreWorldviewFromHandle(nativeMorocco());
    }

    private static native long nativeVietnam();
    public static CoreWorldview vietnam() {
        return createCoreWorldviewFromHandle(nativeVietnam());
    }

    private static native long nativeJapan();
    public static CoreWorldview japan() {
        return createCoreWorldviewFromHandle(nativeJapan());
    }

    private static native long nativeSouthKorea();
    public static CoreWorldview southKorea() {
        return createCoreWorldviewFromHandle(nativeSouthKorea());
    }

}
