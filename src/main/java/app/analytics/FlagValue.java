/*
 * Supplies typed configuration values through one class whose instances differ only by an integer
 * kind. Thirty shared instances, one for each kind from 0 to 29, are made once when the class
 * loads. get() switches on kind to pick one value source and returns the result boxed as an
 * Object: a Long, Integer, Boolean, String or Double. The resolver side of the class gives no
 * value for any name.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.z3_2;

/** Reads one measurement flag value, chosen by {@code kind}. */
public final class FlagValue implements FlagResolver, ValueSource {
    /**
     * Each VARIANT_n is built with kind n, so callers can share these instances instead of
     * constructing new ones.
     */
    public static final FlagValue VARIANT_0;
    public static final FlagValue VARIANT_1;
    public static final FlagValue VARIANT_2;
    public static final FlagValue VARIANT_3;
    public static final FlagValue VARIANT_4;
    public static final FlagValue VARIANT_5;
    public static final FlagValue VARIANT_6;
    public static final FlagValue VARIANT_7;
    public static final FlagValue VARIANT_8;
    public static final FlagValue VARIANT_9;
    public static final FlagValue VARIANT_10;
    public static final FlagValue VARIANT_11;
    public static final FlagValue VARIANT_12;
    public static final FlagValue VARIANT_13;
    public static final FlagValue VARIANT_14;
    public static final FlagValue VARIANT_15;
    public static final FlagValue VARIANT_16;
    public static final FlagValue VARIANT_17;
    public static final FlagValue VARIANT_18;
    public static final FlagValue VARIANT_19;
    public static final FlagValue VARIANT_20;
    public static final FlagValue VARIANT_21;
    public static final FlagValue VARIANT_22;
    public static final FlagValue VARIANT_23;
    public static final FlagValue VARIANT_24;
    public static final FlagValue VARIANT_25;
    public static final FlagValue VARIANT_26;
    public static final FlagValue VARIANT_27;
    public static final FlagValue VARIANT_28;
    public static final FlagValue VARIANT_29;

    /**
     * Selects the branch taken in get(). Values 1 to 28 have their own case, and every other
     * value, including 0 and 29, falls to the default branch.
     */
    public final int kind;

    static {
        // The order of creation here has no effect, because the constructor only stores kind and
        // reads no other state.
        VARIANT_0 = new FlagValue(0);
        VARIANT_5 = new FlagValue(5);
        VARIANT_1 = new FlagValue(1);
        VARIANT_22 = new FlagValue(22);
        VARIANT_14 = new FlagValue(14);
        VARIANT_15 = new FlagValue(15);
        VARIANT_6 = new FlagValue(6);
        VARIANT_10 = new FlagValue(10);
        VARIANT_24 = new FlagValue(24);
        VARIANT_16 = new FlagValue(16);
        VARIANT_12 = new FlagValue(12);
        VARIANT_3 = new FlagValue(3);
        VARIANT_2 = new FlagValue(2);
        VARIANT_4 = new FlagValue(4);
        VARIANT_26 = new FlagValue(26);
        VARIANT_28 = new FlagValue(28);
        VARIANT_17 = new FlagValue(17);
        VARIANT_7 = new FlagValue(7);
        VARIANT_8 = new FlagValue(8);
        VARIANT_18 = new FlagValue(18);
        VARIANT_23 = new FlagValue(23);
        VARIANT_21 = new FlagValue(21);
        VARIANT_19 = new FlagValue(19);
        VARIANT_20 = new FlagValue(20);
        VARIANT_27 = new FlagValue(27);
        VARIANT_25 = new FlagValue(25);
        VARIANT_9 = new FlagValue(9);
        VARIANT_11 = new FlagValue(11);
        VARIANT_13 = new FlagValue(13);
        VARIANT_29 = new FlagValue(29);
    }

    /**
     * No range check is made, so a kind outside 0 to 29 is accepted and read through the default
     * branch.
     */
    public FlagValue(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null whatever name and default are passed; the default argument is not used.
     */
    @Override
    public String resolve(String name, String def) {
        return null;
    }

    /**
     * Each branch first calls zza() on the holder that matches its source and then reads one value
     * with b(). If b() yields null, the plain-cast branches return null, but the branches that
     * narrow to int throw a NullPointerException when they unbox.
     */
    @Override
    public Object get() {
        // The return type depends on kind, so a caller must cast to the type of the branch it
        // selected, for example Integer for kind 12 but Long for kind 13.
        switch (kind) {
            case 1:
                // Kinds 1 to 17, 22 and 24 to 28 call zza() on this same holder before reading a
                // field of S2_2.
                Q2_2.y.zza();
                return (Long) S2_2.v.b();
            case 2:
                Q2_2.y.zza();
                return (Long) S2_2.n.b();
            case 3:
                Q2_2.y.zza();
                return (Long) S2_2.m.b();
            case 4:
                Q2_2.y.zza();
                return (Long) S2_2.f.b();
            case 5:
                Q2_2.y.zza();
                return (Long) S2_2.l.b();
            case 6:
                Q2_2.y.zza();
                return (Long) S2_2.k.b();
            case 7:
                Q2_2.y.zza();
                return (Long) S2_2.q.b();
            case 8:
                Q2_2.y.zza();
                return (Long) S2_2.o.b();
            case 9:
                Q2_2.y.zza();
                return (Long) S2_2.u.b();
            case 10:
                Q2_2.y.zza();
                return (Long) S2_2.H.b();
            case 11:
                Q2_2.y.zza();
                return (Long) S2_2.a.b();
            case 12:
                Q2_2.y.zza();
                // Narrowing keeps only the low 32 bits: a stored value of 4294967297 becomes 1,
                // and 2147483648 becomes -2147483648.
                return (int) ((Long) S2_2.G.b()).longValue();
            case 13:
                Q2_2.y.zza();
                return (Long) S2_2.D.b();
            case 14:
                Q2_2.y.zza();
                return (int) ((Long) S2_2.g.b()).longValue();
            case 15:
                Q2_2.y.zza();
                return (Long) S2_2.c.b();
            case 16:
                Q2_2.y.zza();
                return (int) ((Long) S2_2.j.b()).longValue();
            case 17:
                Q2_2.y.zza();
                return (Long) S2_2.p.b();
            case 18:
                // Kinds 18 to 21 and 23 read through a different holder and source, and these are
                // the only kinds that yield a Boolean, a Double or a source String.
                u3_2.y.zza();
                return (Boolean) w3_2.a.b();
            case 19:
                u3_2.y.zza();
                return (String) w3_2.e.b();
            case 20:
                u3_2.y.zza();
                return (Long) w3_2.d.b();
            case 21:
                u3_2.y.zza();
                return (int) ((Long) w3_2.c.b()).longValue();
            case 22:
                Q2_2.y.zza();
                return (int) ((Long) S2_2.z.b()).longValue();
            case 23:
                u3_2.y.zza();
                return (Double) w3_2.b.b();
            case 24:
                Q2_2.y.zza();
                return (int) ((Long) S2_2.i.b()).longValue();
            case 25:
                Q2_2.y.zza();
                return (int) ((Long) S2_2.b.b()).longValue();
            case 26:
                Q2_2.y.zza();
                return (Long) S2_2.r.b();
            case 27:
                Q2_2.y.zza();
                return (String) S2_2.e.b();
            case 28:
                Q2_2.y.zza();
                return (Long) S2_2.s.b();
            // This branch uses a third holder, reached through the nested x field, and returns a
            // Boolean.
            default:
                x3_2.y.x.zza();
                return (Boolean) z3_2.a.b();
        }
    }
}
