/*
 * Empty Spring controller inheriting BaseAction, mapping no request paths.
 */
package cn.prirorio.mobilecms.action;

import org.springframework.stereotype.Controller;

@Controller
public class AdminDetailViewAction extends BaseAction {

}
