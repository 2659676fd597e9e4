package com.calvitro.mobile.lib.commerce.data;

import java.io.Serializable;

/**
 * The body of a call that answers with no data.
 */
public class EmptyResponse implements Serializable {
}
