/*
 * Lets a CteStatusServicoStub.CteStatusServicoCTResult be attached to an Axiom tree as a lazily
 * serialized data source. Nothing is written at construction; serialize later asks the target to
 * stream itself with the stored factory.
 */
package br.inf.portalfiscal.www.cte.wsdl.ctestatusservico;

import javax.xml.namespace.QName;

/**
    *  CteStatusServicoCTResultDataSource is the data source that can be used for CteStatusServicoCTResult.
    */
   class CteStatusServicoCTResultDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteStatusServicoCTResultDataSource(CteStatusServicoStub.CteStatusServicoCTResult target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      /**
       * The object serialize writes; the bean passed to super is held separately by ADBDataSource.
       */
      final CteStatusServicoStub.CteStatusServicoCTResult target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // Writes under CteStatusServicoCTResult.MY_QNAME, not under the qName passed to the
           // constructor.
           target.serialize(CteStatusServicoStub.CteStatusServicoCTResult.MY_QNAME,factory,xmlWriter);
       }

   }
