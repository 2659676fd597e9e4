package app.ui2;



import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;

/**
 * kind picks the job: 0 subscription selection on a ProductHeaderFragment (first the fragment,
 * second the subscription code); other kinds do nothing.
 */
public final class BackgroundAction implements Runnable {
    
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    
    public BackgroundAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProductHeaderFragment.onSubscriptionSelected((ProductHeaderFragment) first, (String) second, flag);
                break;
            default:
                break;
        }
    }
}
