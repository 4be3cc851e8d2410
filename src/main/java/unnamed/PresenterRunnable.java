/*
 * Runs one of three static methods on the held presenter, chosen by kind: 0 calls r.c, 1 calls
 * r.e, and any other value, negatives included, calls r.d.
 */
package unnamed;

public final class PresenterRunnable implements Runnable {
    public final int kind;
    public final com.vungle.ads.internal.presenter.r presenter;

    public PresenterRunnable(com.vungle.ads.internal.presenter.r presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                com.vungle.ads.internal.presenter.r.c(this.presenter);
            }

            case 1 -> {
                com.vungle.ads.internal.presenter.r.e(this.presenter);
            }

            default -> {
                com.vungle.ads.internal.presenter.r.d(this.presenter);
            }
        }
    }
}
