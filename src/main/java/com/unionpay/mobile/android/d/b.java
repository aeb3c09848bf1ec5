/*
 * Holds a large set of public mutable fields (strings, flags, counters, lists and JSON objects and
 * arrays) that other code reads and writes directly. The constructor puts every instance field at
 * a fixed default, and a() derives a "1" or "2" string from the object held in D. The static aQ
 * sits outside that reset and is shared by all instances.
 */
package com.unionpay.mobile.android.d;

import com.unionpay.mobile.android.views.order.q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b {

    /**
     * aQ is static, so a single value is shared by every instance, and the constructor never
     * resets it; it keeps whatever was last assigned.
     */
    public static boolean aQ = false;
    public String a;
    public String b;
    public boolean c;
    public String d;
    public JSONArray e;
    public JSONObject f;
    public JSONObject g;
    public String h;
    public String i;
    public String j;
    public HashMap k;
    public List l;
    public String m;
    public String n;
    public JSONArray o;
    public String p;
    public JSONObject q_2;
    public JSONObject r;
    public JSONObject s;
    public String t;
    public JSONArray u;
    public String v;
    public String w;
    public JSONObject x;
    public JSONArray y;
    public String z;
    public boolean A;
    public JSONObject B;
    public JSONArray C;
    public com.unionpay.mobile.android.plugin.d D;
    public boolean E;
    public boolean F;
    public boolean G;
    public String H;
    public int I;
    public String J;
    public String K;
    public String L;
    public String M;
    public String N;
    public JSONArray O;
    public boolean P;
    public String Q;
    public String R;
    public JSONArray S;
    public JSONObject T;
    public JSONObject U;
    public JSONObject V;
    public List W;
    public JSONArray X;
    public JSONArray Y;
    public String Z;
    public String aa;
    public String ab;
    public int ac;
    public String ad;
    public String ae;
    public String af;
    public JSONObject ag;
    public JSONObject ah;
    public String ai;
    public int aj;
    public String ak;
    public String al;
    public String am;
    public String an;
    public String ao;
    public JSONObject ap;
    public JSONObject aq;
    public boolean ar;
    public boolean as;
    public boolean at;
    public boolean au;
    public JSONObject av;
    public String aw;
    public String ax;
    public String ay;
    public String az;
    public String aA;
    public String aB;
    public boolean aC;
    public int aD;
    public int aE;
    /**
     * aF and aG are assigned from q.a and q.b both here and in the constructor, with the same
     * result; each instance keeps the values read when it was created.
     */
    public int aF = q.a;
    public int aG = q.b;
    public String aH;
    public String aI;
    public String aJ;
    public JSONObject aK;
    public boolean aL;
    public String aM;
    public String aN;
    public String aO;
    public boolean aP;

    /**
     * Resets every instance field, so a new instance carries no earlier state. The strings j, v,
     * w, z, J, M, N, aa, ab, ad, ae, af and ak start as empty strings and can be used without a
     * null check. Apart from a and H, every other string starts as null.
     */
    public b() {
        a = "1.8";
        b = null;
        c = false;
        d = null;
        e = null;
        f = null;
        g = null;
        h = null;
        i = null;
        j = "";
        k = null;
        // l starts as an empty list with room for one element, so items can be added at once; W,
        // the other list field, starts as null and must be assigned first.
        l = new ArrayList(1);
        m = null;
        n = null;
        o = null;
        p = null;
        q_2 = null;
        r = null;
        s = null;
        t = null;
        u = null;
        v = "";
        w = "";
        x = null;
        y = null;
        z = "";
        A = false;
        B = null;
        C = null;
        // Each instance gets its own new plugin.d object, so a() sees a non-null D unless a caller
        // sets it to null.
        D = new com.unionpay.mobile.android.plugin.d();
        E = false;
        F = false;
        G = false;
        H = "0";
        I = 0;
        J = "";
        K = null;
        L = null;
        M = "";
        N = "";
        O = null;
        P = false;
        Q = null;
        R = null;
        S = null;
        T = null;
        U = null;
        V = null;
        W = null;
        X = null;
        Y = null;
        Z = null;
        aa = "";
        ab = "";
        ac = 0;
        ad = "";
        ae = "";
        af = "";
        ag = null;
        ah = null;
        ai = null;
        aj = 0;
        ak = "";
        al = null;
        am = null;
        an = null;
        ao = null;
        ap = null;
        aq = null;
        ar = false;
        as = false;
        at = false;
        au = false;
        av = null;
        aw = null;
        ax = null;
        ay = null;
        az = null;
        aA = null;
        aB = null;
        aC = false;
        aD = 0;
        aE = 0;
        aF = q.a;
        aG = q.b;
        aH = null;
        aI = null;
        aJ = null;
        aK = null;
        aL = false;
        aM = null;
        aN = null;
        aO = null;
        aP = false;
    }

    /**
     * Returns "2" when D.a is 2 or 3, and "1" for any other value or a null D: D.a of 3 gives "2",
     * and D.a of 0 gives "1".
     */
    public final String a() {
        if (D != null && (D.a == 2 || D.a == 3)) {
            return "2";
        } else {
            return "1";
        }
    }
}
