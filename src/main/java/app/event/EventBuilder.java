/*
 * Wraps a message of type n0_2, held in the inherited field b, behind chained setters, clearers,
 * adders and getters. Every mutator first checks the inherited flag c. When c is set, the mutator
 * calls o() and clears c, and only then passes b to a static n0_2 method. It returns this so calls
 * can chain, as in setName(..).setCount(..). Getters read b without that check. Params and entries
 * come in as builder or value objects, and builder arguments are converted with m() and cast
 * before they are stored.
 */
package app.event;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.s1_2;
import java.util.Collections;
import java.util.List;
import support.ConstructorToken;

/**
 * Both constructors give the superclass n0_2.G1(), and all state lives in the inherited fields b
 * and c, since this class declares no fields of its own.
 */
public final class EventBuilder extends s1_2 implements EventOrBuilder {
    public EventBuilder() {
        super(n0_2.G1());
    }

    /**
     * Every mutator below follows this shape. The c check has to come before the n0_2 call so that
     * o() runs ahead of the first change made after c was set. Once c is false, later calls go
     * straight to the static setter without calling o() again.
     */
    public final EventBuilder setTimestampMicros(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.p0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearTimestampMicros() {
        if (this.c) {
            o();
            this.c = false;
        }
        // Clearers differ from setters only in the n0_2 call, which takes the message alone and no
        // value.
        n0_2.x0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setName(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.s0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearName() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.g0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setEventTime(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.d0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearEventTime() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.a0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setOrigin(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.N0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearOrigin() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.M0((n0_2) this.b);
        return this;
    }

    // Always ends by throwing a NullPointerException.
    public final EventBuilder clearExtension() {
        // The flag is still checked and left false before the throw, so a call here has the same
        // effect on c as a working mutator.
        if (this.c) {
            o();
            this.c = false;
        }
        final n0_2 message = (n0_2) this.b;
        final int staticValue = n0_2.zza;
        throw null;
    }

    public final EventBuilder clearSessionId() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.J0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setCount(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.P((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearCount() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.H0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setDurationNanos(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.F0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearParams() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.Y((n0_2) this.b);
        return this;
    }

    public final EventBuilder setDomain(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.y0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearDomain() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.v0((n0_2) this.b);
        return this;
    }

    /**
     * m() is called on the Param and its result is cast to i0_2. A result of any other type fails
     * with ClassCastException after o() may already have run but before n0_2.L is reached. The
     * index i is passed through without a check here.
     */
    public final EventBuilder setParamAt(int i, Param param) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.L((n0_2) this.b, i, (i0_2) param.m());
        return this;
    }

    public final EventBuilder clearFlags() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.o0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setLabel(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.l0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setCategory(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.h0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setSequence(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.V((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setSource(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.f0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setEnabled(boolean value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.Z((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setTag(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.L0((n0_2) this.b, str);
        return this;
    }

    /**
     * Reads b without the c check, so it never calls o(). The same holds for every getter in this
     * class.
     */
    public final int getFlags() {
        return ((n0_2) this.b).o1();
    }

    public final EventBuilder clearSampleRate() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.K0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setStartTime(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.I0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setEndTime(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.G0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearFilters() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.n0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setAction(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.X((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setPriority(int i) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.K((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder setSampled(boolean value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.i0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setScreen(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.u0((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder setTimeWindow(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.E0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder setVersion(int i) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.Q0((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder setOffset(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.D0((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder clearAction() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.W((n0_2) this.b);
        return this;
    }

    /**
     * Unlike setParamAt, the entry is already an r0_2 and is stored at index i with no m()
     * conversion.
     */
    public final EventBuilder setEntryAt(int i, r0_2 entry) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.A0((n0_2) this.b, i, entry);
        return this;
    }

    public final EventBuilder setMedium(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.P0((n0_2) this.b, str);
        return this;
    }

    /**
     * The index goes straight to H1 with no range check in this class.
     */
    public final r0_2 getEntry(int i) {
        return ((n0_2) this.b).H1(i);
    }

    public final String getName() {
        return ((n0_2) this.b).J1();
    }

    public final String getSource() {
        return ((n0_2) this.b).y();
    }

    /**
     * The result is a read-only view over whatever G() returns. Calling add, set or remove on it
     * throws UnsupportedOperationException, so changes must go through this builder's mutators.
     */
    public final List getParamsList() {
        return Collections.unmodifiableList(((n0_2) this.b).G());
    }

    /**
     * Gives the same read-only wrapping for the list returned by H().
     */
    public final List getEntriesList() {
        return Collections.unmodifiableList(((n0_2) this.b).H());
    }

    public final int getParamCount() {
        return ((n0_2) this.b).s1();
    }

    public final long getStartTime() {
        return ((n0_2) this.b).x1();
    }

    public final long getEndTime() {
        return ((n0_2) this.b).B1();
    }

    public final i0_2 getParamAt(int i) {
        return ((n0_2) this.b).E1(i);
    }

    public final EventBuilder setBatchSize(int i) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.z0((n0_2) this.b, i);
        return this;
    }

    /**
     * The Iterable is passed to n0_2.j0 as given. Unlike addParam, no element is converted with
     * m() here.
     */
    public final EventBuilder addAllParams(Iterable iterable) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.j0((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setRetryCount(int i) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.C0((n0_2) this.b, i);
        return this;
    }

    /**
     * Entries in bulk also go to n0_2.t0 unconverted, which differs from addEntry, where each
     * builder is converted first.
     */
    public final EventBuilder addAllEntries(Iterable iterable) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.t0((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setKey(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.M((n0_2) this.b, str);
        return this;
    }

    /**
     * Like the other addAll methods, this passes the Iterable through unchanged and runs the c
     * check once for the whole batch, not once per element.
     */
    public final EventBuilder addAllKeys(Iterable iterable) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.N((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setDeadline(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.I((n0_2) this.b, value);
        return this;
    }

    public final EventBuilder addAllTags(Iterable iterable) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.w0((n0_2) this.b, iterable);
        return this;
    }

    public final EventBuilder setHost(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.T((n0_2) this.b, str);
        return this;
    }

    /**
     * Converts the Param the same way setParamAt does, with m() and a cast to i0_2, then appends
     * it through n0_2.O.
     */
    public final EventBuilder addParam(Param param) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.O((n0_2) this.b, (i0_2) param.m());
        return this;
    }

    public final EventBuilder setPath(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.b0((n0_2) this.b, str);
        return this;
    }

    /**
     * The EntryBuilder is turned into an r0_2 with m() and a cast. It then takes the same n0_2.B0
     * call as addEntryValue, so both adders end in one store path.
     */
    public final EventBuilder addEntry(EntryBuilder entryBuilder) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.B0((n0_2) this.b, (r0_2) entryBuilder.m());
        return this;
    }

    public final EventBuilder setProtocol(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.S((n0_2) this.b, str);
        return this;
    }

    /**
     * When the r0_2 is already in hand, the m() step is skipped and the value goes straight to B0.
     */
    public final EventBuilder addEntryValue(r0_2 entry) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.B0((n0_2) this.b, entry);
        return this;
    }

    public final EventBuilder setUserId(String str) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.U((n0_2) this.b, str);
        return this;
    }

    public final EventBuilder clearDeadline() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.c0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setLevel(int i) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.m0((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder clearLevel() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.k0((n0_2) this.b);
        return this;
    }

    /**
     * setStatus and clearStatus reach different n0_2 methods (e0 and O0), so when editing, each
     * set and clear pair must stay matched to its own field.
     */
    public final EventBuilder setStatus(int i) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.e0((n0_2) this.b, i);
        return this;
    }

    public final EventBuilder clearStatus() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.O0((n0_2) this.b);
        return this;
    }

    public final EventBuilder setLatency(long value) {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.Q((n0_2) this.b, value);
        return this;
    }

    /**
     * This is the last mutator, and it has the same c handling as the others before clearing
     * through n0_2.J.
     */
    public final EventBuilder clearBody() {
        if (this.c) {
            o();
            this.c = false;
        }
        n0_2.J((n0_2) this.b);
        return this;
    }

    /**
     * The ConstructorToken is never read, so this builder starts out exactly like one made with
     * the no-argument constructor.
     */
    public EventBuilder(ConstructorToken token) {
        super(n0_2.G1());
    }
}
