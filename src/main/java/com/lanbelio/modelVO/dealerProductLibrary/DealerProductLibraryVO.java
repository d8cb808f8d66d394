/*
 * Empty serializable value object that declares only its serialization version.
 */
package com.lanbelio.modelVO.dealerProductLibrary;

import java.io.Serializable;

public class DealerProductLibraryVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
