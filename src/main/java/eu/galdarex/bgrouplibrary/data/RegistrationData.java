package eu.galdarex.bgrouplibrary.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's answer to a registration: whether it was accepted, the field errors keyed by the
 * form field, and the addresses it suggests instead of the entered one.
 */
public class RegistrationData implements Serializable {

    private boolean valid;
    private Map<String, String> errorsMap;
    private List<CorrectedModel> correctedModels = new ArrayList<>();

    public boolean isValid() {
        return valid;
    }

    public Map<String, String> getErrorsMap() {
        return errorsMap;
    }

    public List<CorrectedModel> getCorrectedModels() {
        return correctedModels;
    }
}
