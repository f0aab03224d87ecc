package com.fenrofen.becheery.dto.bannerdto;

/**
 * Banner of the payment-success page.
 */
public class OrderSuccessBannerDTO extends BannerDTO {
}
