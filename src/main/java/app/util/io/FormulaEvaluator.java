package app.util.io;

import k.a.a.g_2;
import k.a.a.j_2;
import k.a.a.m;
import k.a.a.r;
import k.a.a.t.p;
import k.a.a.t.s;

/**
 * Each method parses formula, applies it to both terms and combines the two results. The four
 * methods differ only in the combining call.
 */
public class FormulaEvaluator {
    public static int evaluateOp1(String termA, String termB, String formula) {
        try {
            k.a.a.v.b_2 expression = k.a.a.v.a.b(formula).k(s.R(p.E0()));
            return g_2.q(expression.c(termA), expression.c(termB)).r();
        } catch (Exception e){
            // Any exception, including a bad formula, makes the method return 0, the same value a
            // real result could have.
            e.printStackTrace();
        }

        return 0;
    }

    public static int evaluateOp2(String termA, String termB, String formula) {
        try {
            k.a.a.v.b_2 expression = k.a.a.v.a.b(formula).k(s.R(p.E0()));
            return j_2.r(expression.c(termA), expression.c(termB)).n();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }
    public static int evaluateOp3(String termA, String termB, String formula) {
        try {
            k.a.a.v.b_2 expression = k.a.a.v.a.b(formula).k(s.R(p.E0()));
            return m.r(expression.c(termA), expression.c(termB)).n();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    public static int evaluateOp4(String termA, String termB, String formula) {
        try {
            k.a.a.v.b_2 expression = k.a.a.v.a.b(formula).k(s.R(p.E0()));
            return r.r(expression.c(termA), expression.c(termB)).n();
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

}
