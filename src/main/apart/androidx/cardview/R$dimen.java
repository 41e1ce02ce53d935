package androidx.cardview;

public final class R$dimen {

    // Scrambles the bits of a single int: multiply, rotate, multiply.
    public static int zza(int i) {
        // The long products cast back to int keep only the low 32 bits, which matches wrapping int
        // multiplication.
        return (int) (Integer.rotateLeft((int) (((long) i) * -862048943L), 15) * 461845907L);
    }

}
