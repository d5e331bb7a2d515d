/*
 * Stores, loads and deletes link rows, each tying one user to one location, through the inherited
 * HibernateTemplate. Its queries either fetch both ends of the link, fetch neither, or select just
 * the location end. list follows the same LimitInfo paging as the user DAO: filter fragment,
 * parameter map, optional window, and a count written back with setTotalNum.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsUserLocationsDAO extends DaoSupport {


    public BmsUserLocationsDAO() {
        super();
    }

    public void save(TBmsUserLocationsDTO tBmsUserLocationsDTO) {
        this.getHibernateTemplate().save(tBmsUserLocationsDTO);
    }

    /**
     * A plain primary-key load with neither end fetched; the result is null when no row has this
     * key.
     */
    public TBmsUserLocationsDTO get(String pk) {
        return this.getHibernateTemplate()
                .get(TBmsUserLocationsDTO.class, pk);
    }

    public void delete(TBmsUserLocationsDTO tBmsUserLocationsDTO) {
        this.getHibernateTemplate().delete(tBmsUserLocationsDTO);
    }

    public void deleteAll(Collection collection) {
        this.getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsUserLocationsDTO tBmsUserLocationsDTO) {
        this.getHibernateTemplate().update(tBmsUserLocationsDTO);
    }

    public void saveOrUpdate(TBmsUserLocationsDTO tBmsUserLocationsDTO) {
        this.getHibernateTemplate().saveOrUpdate(tBmsUserLocationsDTO);
    }

    /**
     * The limit must not be null here, since getWhereHQL is called before any check; a
     * rowDisplayed below 1 returns all matches unpaged and leaves totalNum unset.
     */
    public List list(LimitInfo limit) {
        String hql = "from TBmsUserLocationsDTO Z left join fetch Z.tbTBmsLocationDTO A left join fetch Z.tbTBmsUserDTO B";
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1)
            return this.listWithNamedParams(new StringBuffer().append(hql)
                    .append(" where 1=1 ").append(param[0]).append(" ")
                    .append(limit.getOrder("Z")).toString(), (Map) param[1]);
        else {
            List list = this.listWithLimit(new StringBuffer().append(hql)
                    .append(" where 1=1 ").append(param[0]).append(" ")
                    .append(limit.getOrder("Z")).toString(), (Map) param[1],
                    limit.getStartLineNum(), limit.getRowDisplayed());
            // Counts with the same filter but no fetch joins or ordering, so the total matches the
            // rows the window is cut from.
            String totalHql = "from TBmsUserLocationsDTO Z";

            limit.setTotalNum(countHql(new StringBuffer().append(totalHql)
                    .append(" where 1=1 ").append(param[0]).toString(),
                    (Map) param[1]));
            return list;
        }
    }

    /**
     * The ids text goes between the parentheses as given, so it must already be a valid HQL value
     * list, for example quoted literals for string keys.
     */
    public List listByIds(String ids) {
        return this
                .getHibernateTemplate()
                .find(new StringBuffer()
                        .append(
                                "from TBmsUserLocationsDTO Z left join fetch Z.tbTBmsLocationDTO A left join fetch Z.tbTBmsUserDTO B where Z.id in (")
                        .append(ids).append(")").toString());
    }

    public List listByTBmsLocationDTO(String tBmsLocationDTOLocationid) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserLocationsDTO Z left join fetch Z.tbTBmsLocationDTO A left join fetch Z.tbTBmsUserDTO B where Z.tbTBmsLocationDTO.id= ?",
                        tBmsLocationDTOLocationid);
    }

    public List listByTBmsUserDTO(String tBmsUserDTOUserId) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserLocationsDTO Z left join fetch Z.tbTBmsLocationDTO A left join fetch Z.tbTBmsUserDTO B where Z.tbTBmsUserDTO.id= ?",
                        tBmsUserDTOUserId);
    }

    /**
     * Returns the user's link rows without loading the location or user entities.
     */
    public List listByTBmsUserDTOWithOutFetch(String tBmsUserDTOUserId) {
        return this.getHibernateTemplate().find(
                "from TBmsUserLocationsDTO Z where Z.tbTBmsUserDTO.id= ?", tBmsUserDTOUserId);
    }

    /**
     * cks is placed into the in(...) list as given while userid is bound to the single positional
     * parameter; the joins are not fetch joins and only Z is selected, so just the link rows come
     * back.
     */
    public List listByLocationidsAndUserid(String cks, String userid) {
        return this
                .getHibernateTemplate()
                .find(
                        new StringBuffer()
                                .append(
                                        "select Z from TBmsUserLocationsDTO Z left join Z.tbTBmsLocationDTO A left join Z.tbTBmsUserDTO B where B.id = ? and A.id in(")
                                .append(cks).append(")").toString(), userid);
    }

    /**
     * Selects the location end of each link, so the result holds one location per link row the
     * user has.
     */
    public List listLocationsAssoWithUser(String tBmsUserDTOUserId) {
        return this
                .getHibernateTemplate()
                .find(
                        "select A from TBmsUserLocationsDTO Z left join Z.tbTBmsLocationDTO A left join Z.tbTBmsUserDTO B where B.id= ?",
                        tBmsUserDTOUserId);
    }

    public List listByLocationAndUsers(String tBmsLocationDTOLocationid, String chks) {
        // turn the comma-separated ids into quoted literals, escaping embedded quotes
        chks = new StringBuffer().append("'").append(chks.replaceAll("'", "''").replaceAll(",", "','")).append("'").toString();
        // After the conversion above, "u1,u2" becomes 'u1','u2' and "o'k" becomes 'o''k'; the
        // location id stays bound to the positional parameter.
        return this
                .getHibernateTemplate()
                .find(new StringBuffer()
                        .append(
                                "from TBmsUserLocationsDTO Z  where Z.tbTBmsLocationDTO.id= ? and Z.tbTBmsUserDTO.id in(")
                        .append(chks)
                        .append(") ").toString(), tBmsLocationDTOLocationid);
    }

}
