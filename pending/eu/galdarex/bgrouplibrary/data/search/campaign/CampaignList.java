package eu.galdarex.bgrouplibrary.data.search.campaign;

import java.io.Serializable;
import java.util.List;

public class CampaignList implements Serializable {
    private List<FactfinderCampaignData> campaigns;

    public List<FactfinderCampaignData> getCampaigns() {
        return campaigns;
    }
}
