/*
 * Single callback passing a list of BusinessQuery records to its implementer.
 */
package com.ixvaza.traditionposxs.mine.view;

import com.ixvaza.traditionposxs.mine.repository.bean.BusinessQuery;

import java.util.List;

public interface BusinessQueryIView {
    void onBusinessData(List<BusinessQuery> businessQueries);
}
