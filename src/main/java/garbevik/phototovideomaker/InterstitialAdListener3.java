package garbevik.phototovideomaker;

/**
 * Holds one interstitial object.
 */
class InterstitialAdListener3 extends com.google.android.gms.ads.a_2 {
    final CreateVideoClickListener2 owner;
    final com.google.android.gms.ads.k interstitial;


    InterstitialAdListener3(CreateVideoClickListener2 listener, com.google.android.gms.ads.k interstitial)
    {
        super();
        this.owner = listener;
        this.interstitial = interstitial;
    }

    @Override
    public void a()
    {
        // b() is called only when the interstitial's a() returns true. a(int) ignores its
        // argument.
        if (interstitial.a())
        {
            interstitial.b();
        }
    }

    @Override
    public void a(int i)
    {
    }
}
