package eu.galdarex.bgrouplibrary.data.product.data;

import com.calvitro.mobile.lib.commerce.data.store.PointOfService;

/**
 * The placeholder entry of the click-and-collect store choice that stands for "no store chosen".
 */
public class DummyPointOfServiceForClickAndCollect extends PointOfService {

    public DummyPointOfServiceForClickAndCollect() {
        String name = NameDummyPosClickAndCollect.INSTANCE.get();
        setName(name);
        setDisplayName(name);
    }
}
