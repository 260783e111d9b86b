/*
 * Lists the available effects under the effects key; the List is stored and returned by reference.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Effect;

import java.util.List;

/**
 * 特效列表 (effects.get).
 */
public class EffectsGetResponse extends ResponseBase {

	@ApiField(name = "effects", intro = "特效列表", type = Effect[].class)
	List<Effect> effects;

	public List<Effect> getEffects() {
		return effects;
	}

	public void setEffects(List<Effect> effects) {
		this.effects = effects;
	}
}
